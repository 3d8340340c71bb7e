/*
 * Shows the user's chosen guardians in a grid and lets them add more from phone contacts or
 * restore a past set from a history dialog. Contacts come from contactsStorage, and refreshData
 * converts them into TimerData for the TimerGridAdapter. It also updates the empty message and
 * tints the add/edit button. The host activity must implement Callback, which
 * DeleteGuardianClickListener and GuardianSnackbarCallback call with deleted ids and send-button
 * accessibility changes. The long-click closure reaches back into the fragment's adapter, screen
 * and snackbar state.
 */
package com.ixvirio.raveguardian.mvp.timerSocial

import android.Manifest
import android.arch.lifecycle.Observer
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.timer.Guardian
import com.ixvirio.raveguardian.data.timer.TimerConfigStorage
import com.ixvirio.raveguardian.databinding.FragmentTimerSocialBinding
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.mvp.timer.TimerContactsActivity
import com.ixvirio.raveguardian.mvp.timer.TimerContactsPermissionFragment
import com.ixvirio.raveguardian.mvp.timer.adapter.TimerGridAdapter
import com.ixvirio.raveguardian.mvp.timer.model.TimerContactsModel
import com.ixvirio.raveguardian.mvp.timer.model.TimerData
import com.ixvirio.raveguardian.utils.Permissions
import com.ixvirio.raveguardian.utils.VersionCode
import com.ixvirio.raveguardian.utils.Versions
import com.ixvirio.raveguardian.utils.getDrawable
import com.altevan.helpers.setTint

class TimerSocialFragment : Fragment(), TimerHistorySocialFragment.Callback {

    internal lateinit var screen: FragmentTimerSocialBinding
    /**
     * Assigned in onAttach by casting the context, so a host that does not implement Callback
     * makes that cast throw a ClassCastException.
     */
    internal lateinit var callback: TimerSocialFragment.Callback
    private lateinit var timerConfigStorage: TimerConfigStorage

    /**
     * Shared with the long-click closure and the delete listener, which remove items from it and
     * change its selectedPosition.
     */
    internal lateinit var adapter: TimerGridAdapter

    internal var snackBar: Snackbar? = null
    /**
     * True only between the snackbar's onShown and onDismissed, as set by
     * GuardianSnackbarCallback; other classes can read it but not set it.
     */
    var isDeleteUserVisible = false
        internal set

    /**
     * Built on first use and then reused, so the history button, onItemClick and
     * startPhoneContacts all act on the same dialog instance.
     */
    private val timerHistorySocialFragment by lazy(TimerHistorySocialFragmentProvider)
    private val contactsStorage by lazy { Injection.repo().timerContactsStorage() }
    private val history by lazy { Injection.repo().timerHistorySocialRepository() }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        callback = context as TimerSocialFragment.Callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_timer_social, container,
                false)
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must exist before refreshData and setupGridView below, since both read it.
        adapter = TimerGridAdapter(view.context)
        timerConfigStorage = Injection.repo().provideConfig()

        refreshData()
        setupGridView()

        screen.guardianGridView.setOnItemClickListener { _, _, _, _ -> socialClickListener() }

        screen.guardianAddNewImageButton.setOnClickListener { showPhoneContactsScreen() }

        screen.historyButton.setOnClickListener {
            // Keeps a second tap from showing the same dialog instance while it is already added.
            if (timerHistorySocialFragment.isAdded) return@setOnClickListener
            timerHistorySocialFragment.show(childFragmentManager, TimerHistorySocialFragment::class.java.name)
        }

        screen.root.setOnClickListener { socialClickListener() }

        // items?.isEmpty() != false is true for a null list as well as an empty one, so both hide
        // the history button.
        history.observeItems().observe(this, Observer { items ->
            if (items?.isEmpty() != false) {
                screen.historyButton.visibility = View.GONE
            } else {
                screen.historyButton.visibility = View.VISIBLE
            }
        })
    }

    fun showPhoneContactsScreen() {
        // The permission dialog appears only when the version check passes and READ_CONTACTS is
        // denied; otherwise the contacts screen opens directly.
        if (Versions.isGreaterThan(VersionCode.MARSHMALLOW) && Permissions.isDenied(this, Manifest.permission.READ_CONTACTS)) {
            TimerContactsPermissionFragment().show(childFragmentManager, TimerContactsPermissionFragment::class.java.simpleName)
        } else {
            startPhoneContacts()
        }
    }

    override fun onAddNoteClick() {
        showPhoneContactsScreen()
    }

    override fun onItemClick(timerHistorySocialItem: TimerHistorySocialItem) {
        // A history item without timerData returns early, leaving stored contacts unchanged and
        // the dialog open.
        val contacts = timerHistorySocialItem.timerData?.map { TimerContactsModel(it) } ?: return
        // The contacts are stored first so that refreshData reloads the grid from them before the
        // dialog closes.
        contactsStorage.store(contacts)
        refreshData()
        timerHistorySocialFragment.dismiss()
    }

    private fun startPhoneContacts() {
        TimerContactsActivity.startForResult(activity, REQUEST_CODE_TIMER_CONTACTS)
        // Also closes the delete snackbar and, if it is visible, the history dialog.
        dismissSnackBar()
        if (timerHistorySocialFragment.isVisible) timerHistorySocialFragment.dismiss()
    }

    private fun socialClickListener() {
        showPhoneContactsScreen()
    }

    override fun onStop() {
        super.onStop()
        snackBar?.dismiss()
    }

    private fun setupGridView() {
        // Both drawables go to the long-click closure, and the delete listener picks one of them
        // after each removal.
        val emptyGridAdd = getDrawable(R.drawable.ic_add_circle_blue_24dp)
        val populatedGridEdit = getDrawable(R.drawable.ic_mode_edit_black_24dp)

        screen.guardianGridView.adapter = adapter
        screen.guardianGridView.onItemLongClickListener = TimerSocialFragmentSetupGridViewClosure(this, emptyGridAdd, populatedGridEdit)
        // Whether the empty message shows is decided here from contactsStorage.items, not from the
        // adapter.
        handleEmptyGridView(contactsStorage.items)
    }

    fun refreshData() {
        adapter.replace(contactsStorage.contactListToTimerData())
        // Resetting the selection clears any cell still highlighted by a pending delete.
        adapter.selectedPosition = -1
        adapter.notifyDataSetChanged()

        val items = contactsStorage.items
        handleEmptyGridView(items)

        // An empty grid gets the add icon and a populated one the edit icon; the icon is tinted
        // and applied only if it resolves to non-null.
        val drawable = when (adapter.isEmpty) {
            true -> getDrawable(R.drawable.ic_add_circle_blue_24dp)
            else -> getDrawable(R.drawable.ic_mode_edit_black_24dp)
        }

        if (drawable != null) {
            drawable.setTint(this, R.color.colorPrimary)
            screen.guardianAddNewImageButton.setImageDrawable(drawable)
        }
    }

    /**
     * These members delegate to the adapter, so they report what the grid holds now, including
     * removals made through the delete listener.
     */
    val isEmpty: Boolean
        get() = adapter.isEmpty

    val itemsToGuardian: Collection<Guardian>
        get() = adapter.itemsToGuardian

    val items: List<TimerData>
        get() = adapter.items

    fun count(): Int {
        return adapter.count
    }

    fun dismissSnackBar() {
        snackBar?.dismiss()
    }

    /**
     * An empty list shows the grid's empty message, and any entry hides it.
     */
    fun handleEmptyGridView(list: List<TimerContactsModel>) {
        if (list.isEmpty()) {
            screen.guardianGridViewMessage.visibility = View.VISIBLE
        } else {
            screen.guardianGridViewMessage.visibility = View.GONE
        }
    }

    /**
     * Either condition alone is enough: an empty grid, or a config where social is not selected.
     */
    fun noSocialGuardianSelected(): Boolean {
        return adapter.isEmpty || !timerConfigStorage.isSocialSelected()
    }

    /**
     * Implemented by the host activity. storeData gets the id of a guardian deleted from the grid.
     * enableSendButtonAccessibility is turned off while the delete snackbar is shown and back on
     * after it closes.
     */
    interface Callback {
        fun enableSendButtonAccessibility(shouldEnable: Boolean)

        fun storeData(contactId: Long)
    }

    companion object {

        /**
         * Request code passed to TimerContactsActivity.startForResult when the contacts screen
         * opens.
         */
        private val REQUEST_CODE_TIMER_CONTACTS = 11099
    }

}
