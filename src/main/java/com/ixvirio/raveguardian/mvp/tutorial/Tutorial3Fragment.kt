/*
 * The same pattern as the first tutorial page: onCreateView inflates the data-bound layout, and
 * onViewCreated fills its title and body from string resources. Nothing is passed in, kept or
 * reported back.
 */
package com.ixvirio.raveguardian.mvp.tutorial

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.FragmentTutorial3Binding

/**
 * The last page of the welcome tutorial: the dashboard buttons.
 */
class Tutorial3Fragment : Fragment() {
    /**
     * Valid only from onCreateView on; earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var screen: FragmentTutorial3Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial3, container, false)
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text comes from resources in code, so the layout's own text is overwritten on every
        // view creation.
        screen.tutorial3Title.setText(R.string.tutorial3_title)
        screen.tutorial3Body.setText(R.string.tutorial3_body)
    }

    companion object {
        @JvmStatic
        fun newInstance() = Tutorial3Fragment()
    }
}
