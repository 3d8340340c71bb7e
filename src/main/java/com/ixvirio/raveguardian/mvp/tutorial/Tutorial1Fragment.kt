/*
 * Inflates its data-bound layout in onCreateView and sets the title and body from string resources
 * in onViewCreated. It takes no arguments and has no state or callbacks.
 */
package com.ixvirio.raveguardian.mvp.tutorial

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.FragmentTutorial1Binding

/**
 * The first page of the welcome tutorial: what the app is for.
 */
class Tutorial1Fragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var screen: FragmentTutorial1Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial1, container, false)
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set each time the view is created, replacing whatever text the layout holds.
        screen.tutorial1Title.setText(R.string.welcome_header)
        screen.tutorial1Body.setText(R.string.tutorial1_body)
    }

    companion object {
        @JvmStatic
        fun newInstance() = Tutorial1Fragment()
    }
}
