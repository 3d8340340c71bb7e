/*
 * Forwards taps on the bar's text and on its close view to a YellowBarCallbacks host. The host is
 * the parent fragment when the fragment is nested, and the activity otherwise. The callback is
 * picked up in onAttach and dropped in onDetach, so taps arriving outside that window do nothing.
 */
package com.ixvirio.raveguardian.mvp.topbar

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.FragmentYellowTopBarBinding
import com.ixvirio.raveguardian.mvp.base.BaseFragment

/**
 * The top bar shown instead of the black one while the location is shared with the emergency services:
 * tapping it asks to stop sharing.
 */
class YellowTopBarFragment : BaseFragment() {
    private lateinit var screen: FragmentYellowTopBarBinding
    private var callbacks: YellowBarCallbacks? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // When nested, only the parent fragment is asked, never the activity. A host that does not
        // implement YellowBarCallbacks makes this cast throw ClassCastException.
        callbacks = if (parentFragment != null) {
            parentFragment as YellowBarCallbacks
        } else {
            context as YellowBarCallbacks
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the callback stops the fragment from holding its host after detach.
        callbacks = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_yellow_top_bar, container, false)
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views call the same onClick, and the host tells them apart by the view passed in.
        screen.yellowBarText.setOnClickListener { callbacks?.onClick(it) }
        screen.yellowBarClose.setOnClickListener { callbacks?.onClick(it) }
    }

    interface YellowBarCallbacks {
        fun onClick(view: View)
    }
}
