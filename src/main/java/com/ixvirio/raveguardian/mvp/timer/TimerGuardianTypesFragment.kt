package com.ixvirio.raveguardian.mvp.timer

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.FragmentTimerGuardianTypesBinding

class TimerGuardianTypesFragment : Fragment() {

    private lateinit var screen: FragmentTimerGuardianTypesBinding

    /**
     * Boolean keeping notations if official guardian is enabled or not
     */
    private var enableOfficial: Boolean = false

    /**
     * Boolean keeping notations if social guardian is enabled or not
     */
    private var enableSocial: Boolean = false

    /**
     * Callback implementation so that we can send over callbacks from this fragment to the attached activity
     */
    private lateinit var callback: TimerContact

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Save activity as callback so we can send over data
        callback = context as TimerContact
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate databinding layout from databinding utils and return view
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_timer_guardian_types, container, false)
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two different type of layouts to hold values
        // Radio buttons for exclusive selections on radio button
        // Checkboxes for multi selection
        screen.officialOrSocial.container.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // The group reports only the newly checked id, so each branch disables the other
                // guardian itself.
                R.id.officialGuardianRadioButton -> {
                    callback.disableSocial()
                    callback.enableOfficial()
                }
                R.id.socialGuardianRadioButton -> {
                    callback.disableOfficial()
                    callback.enableSocial()
                    // Radio choices are exclusive, so picking social always means social alone.
                    callback.socialOnlySelected()
                }
            }
        }
        screen.officialAndSocial.socialGuardianCheckBox.setOnCheckedChangeListener { _, isChecked ->
            enableSocial = when (isChecked) {
                true -> {
                    callback.enableSocial()
                    true
                }
                false -> {
                    callback.disableSocial()
                    false
                }
            }
            callbackOnly()
        }
        screen.officialAndSocial.officialGuardianCheckBox.setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                true -> {
                    callback.enableOfficial()
                    enableOfficial = true
                }
                false -> {
                    callback.disableOfficial()
                    enableOfficial = false
                }
            }
            callbackOnly()
        }
    }

    /**
     * Notify the callback when only the social guardian is selected
     *
     * @see callback
     * @see enableOfficial
     * @see enableSocial
     */
    private fun callbackOnly() {
        // Returns when official is checked without social; the two halves of the test are the same
        // case.
        if ((enableOfficial && !enableSocial) || (!enableSocial && enableOfficial)) return
        // Fires only for social alone, so both checked or both unchecked sends no notice.
        if (enableSocial && !enableOfficial) callback.socialOnlySelected()
    }

    /**
     * Check if lifecycle is okay to be used
     * If it is, change the visibility of the guardian view type to see only two radio buttons for exclusive choosing
     * Grab the root and update its visibility
     *
     * @see enableRoot
     */
    fun showOfficialOrSocial() {
        val lifecycle = lifecycle
        // Before STARTED the call is dropped silently, which also keeps the lateinit screen from
        // being read before onCreateView runs.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // The outer view is shown too, since it may be hidden when only a child layout is
            // toggled.
            enableRoot()
            screen.officialAndSocial.root.visibility = View.GONE
            screen.officialOrSocial.root.visibility = View.VISIBLE
        }
    }

    /**
     * Check if lifecycle is okay to be used
     * If it is, change the visibility of the guardian view type to see two checkboxes for multi selection
     * Grab the root and update its visibility
     *
     * @see enableRoot
     */
    fun showOfficialAndSocial() {
        val lifecycle = lifecycle
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            enableRoot()
            screen.officialOrSocial.root.visibility = View.GONE
            screen.officialAndSocial.root.visibility = View.VISIBLE
        }
    }

    /**
     * Check current view type of the view
     * If it is the guardian view type layout of radio buttons for exlusive selection, return true
     * If not, return false
     *
     * @return Boolean telling if root view is official or social view type or not
     */
    private fun isOfficialOrSocial(): Boolean {
        val lifecycle = lifecycle
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return false
        // Both layouts are checked, so if neither has been shown yet this is false and the select
        // calls change nothing.
        return (screen.officialOrSocial.root.visibility == View.VISIBLE) && (screen.officialAndSocial.root.visibility == View.GONE)
    }

    /**
     * Check current view type of the view
     * If it is the guardian view type layout of checkboxes for multi selection, return true
     * If not, return false
     *
     * @return Boolean telling if root view is official and social view type or not
     */
    private fun isOfficialAndSocial(): Boolean {
        // Reads screen with no lifecycle check, so it needs onCreateView to have run.
        return (screen.officialOrSocial.root.visibility == View.GONE) && (screen.officialAndSocial.root.visibility == View.VISIBLE)
    }

    /**
     * Update the visibility of the root view of the entire timer guardian view
     */
    private fun enableRoot() {
        screen.root.visibility = View.VISIBLE
    }

    /**
     * Check current view type
     * Execute event to select the official guardian added view on the current view type
     *
     * @see isOfficialOrSocial
     * @see isOfficialAndSocial
     */
    fun selectOfficial() {
        if (isOfficialOrSocial()) {
            screen.officialOrSocial.officialGuardianRadioButton.isChecked = true
        }
        if (isOfficialAndSocial()) {
            // Social is cleared before official is checked, so each listener sees a settled state
            // and no social-only notice fires on the way.
            screen.officialAndSocial.socialGuardianCheckBox.isChecked = false
            screen.officialAndSocial.officialGuardianCheckBox.isChecked = true
        }
    }

    /**
     * Check current view type
     * Execute event to select the social guardian added view on the current view type
     *
     * @see isOfficialOrSocial
     * @see isOfficialAndSocial
     */
    fun selectSocial() {
        if (isOfficialOrSocial()) {
            screen.officialOrSocial.socialGuardianRadioButton.isChecked = true
        }
        if (isOfficialAndSocial()) {
            // Social is checked while official is still on, so the social-only notice fires once,
            // when official is cleared next.
            screen.officialAndSocial.socialGuardianCheckBox.isChecked = true
            screen.officialAndSocial.officialGuardianCheckBox.isChecked = false
        }
    }
}
