/*
 * Lets the user pick guardian contacts for a timer, with sorting, searching and a limit on how
 * many can be picked. onCreate sets the toolbar title, injects the presenter, builds the list
 * adapter, wires the search key listener, attaches the view, fills the sort spinner and subscribes
 * to sort and search changes, which it forwards to the presenter. The presenter drives the screen
 * back through showContacts, setSortSelection, showSelectionWarning and the other view callbacks,
 * while getSelectedGuardians returns the list passed in the intent and also seeds the adapter with
 * it. On back navigation the adapter's current selection is handed on under the key
 * selected_guardians_request, and onDestroy detaches the presenter and disposes both this screen's
 * and the adapter's subscriptions.
 */
package com.ixvirio.raveguardian.activities.timer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.ViewIds
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.adapters.contacts.ContactsAdapter
import com.ixvirio.raveguardian.di.components.DashboardComponent
import com.ixvirio.raveguardian.di.modules.ContactsModule
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel
import com.ixvirio.raveguardian.helpers.ActivityUtils
import com.ixvirio.raveguardian.presenters.timer.TimerContactsPresenter
import com.ixvirio.raveguardian.ui.fragments.dialogs.ContactSelectionWarningDialogFragment
import com.ixvirio.raveguardian.utils.ToastUtils
import com.ixvirio.raveguardian.utils.recycler_helper.RecyclerViewSmoothScroller
import com.ixvirio.raveguardian.viewmodels.ContactsViewModel
import com.ixvirio.raveguardian.views.timer.TimerContactsView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class TimerContactsActivity : BaseActivity(), TimerContactsView,
    ContactSelectionWarningDialogFragment.ContactSelectionListener {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TimerContactsActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: TimerContactsPresenter

    /**
     * Null until setupRecyclerView runs in onCreate; showContacts and the back handling use safe
     * calls on it.
     */
    private var adapter: ContactsAdapter? = null

    private val disposables: CompositeDisposable = CompositeDisposable()

    private fun injectDependencies() {
        DashboardComponent.builder().applicationComponent(GuardianApplication.component.appComponent())
            .contactsModule(ContactsModule())
            .build()
            .inject(this)

    }

    private fun bindSearchKeyListener() {
        // Every key event on the search field goes to the presenter, and its Boolean result is the
        // listener's return value, which tells Android whether the event was consumed.
        findViewById<EditText>(ViewIds.timerContactsSearchEditText).setOnKeyListener { _, keyCode, _ -> presenter.onSearchKey(keyCode) }
    }

    private fun setupToolbar() {
        // The activity title is set first and then read back, so the custom toolbar's title view
        // shows the same string.
        title = getString(R.string.guardian_contacts_title)
        val toolbar = findViewById<View>(ViewIds.timerContactsToolbar)
        val titleText = toolbar.findViewById<TextView>(ViewIds.topBarTitleTextView)
        titleText.text = title
    }

    private fun setupRecyclerView() {
        adapter = ContactsAdapter(this)
        val layoutManager = RecyclerViewSmoothScroller(this)
        val recyclerView =
            findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.timerContactsContactsRecyclerView)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Hide the keyboard as soon as the list is scrolled
        recyclerView.addOnScrollListener(
            object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                // Runs on every state change, including the return to idle, so hideKeyboard can be
                // called more than once per scroll.
                override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    ActivityUtils.hideKeyboard(this@TimerContactsActivity)
                }
            }
        )

        // The adapter reports reaching its guardian limit through this callback, and the screen
        // answers with a toast.
        adapter?.setOnMaxGuardiansListener(object : ContactsAdapter.OnMaxGuardiansListener {
            override fun onMaxGuardiansPicked() {
                ToastUtils.show(this@TimerContactsActivity, getString(R.string.max_guardians_picked))
            }
        })
    }

    override fun setSortSelection(selectedItemPosition: Int) {
        findViewById<Spinner>(ViewIds.timerContactsSortSpinner).setSelection(selectedItemPosition)
    }

    override fun showContacts(list: ArrayList<ContactsViewModel>) {
        // The contacts are replaced as a whole and no item-level change is reported, so the whole
        // list is redrawn.
        adapter?.setContacts(list)
        adapter?.notifyDataSetChanged()
    }

    override fun showSelectionWarning() {
        val contactSelectionWarningDialogFragment = ContactSelectionWarningDialogFragment()
        // Each call shows a new dialog instance under the same fragment tag.
        contactSelectionWarningDialogFragment.show(
            supportFragmentManager,
            "ContactSelectionWarningDialogFragment"
        )
    }

    override fun showBranding(brandingModel: BrandingModel) {
        applyBranding(brandingModel)
    }

    override fun dismissKeyboard() {
        ActivityUtils.hideKeyboard(this)
    }

    override fun finishScreen() {
        // Goes through onBackPressed so that the selection hand-off there also runs when the
        // presenter closes the screen.
        onBackPressed()
    }

    override fun onBackPressed() {
        // Passes the adapter's selection, or null when adapter is null, under the request key
        // before the default back handling runs.
        d.d.a.b_2.a().h("selected_guardians_request", adapter?.selectedGuardians())
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.timer_contacts_activity)

        setupToolbar()

        injectDependencies()

        setupRecyclerView()

        bindSearchKeyListener()

        // Attached after the adapter and search listener exist, so presenter callbacks made during
        // or after attach reach a built list.
        presenter.attachView(this)

        val sortArrayAdapter = ArrayAdapter<String>(
            this,
            R.layout.timer_spinner_row,
            resources.getStringArray(R.array.name_sort_array)
        )
        // The closed spinner uses timer_spinner_row and the open list uses
        // timer_spinner_dropdown_view, both filled from name_sort_array.
        sortArrayAdapter.setDropDownViewResource(R.layout.timer_spinner_dropdown_view)
        findViewById<Spinner>(ViewIds.timerContactsSortSpinner).adapter = sortArrayAdapter

        disposables.addAll(
            // The first two selection events are not handled
            RxAdapterView.itemSelections(findViewById(ViewIds.timerContactsSortSpinner))
                .skip(2)
                .subscribe {
                    // Clearing a non-empty search field emits a text change, so after a sort
                    // change the presenter also receives an empty search query.
                    presenter.onSortSelected(it)
                    findViewById<EditText>(ViewIds.timerContactsSearchEditText).setText("")
                },
            // The initial text value is not handled
            RxTextView.textChanges(findViewById(ViewIds.timerContactsSearchEditText))
                .skip(1)
                .subscribe {
                    // The adapter is set in setupRecyclerView before this subscription is made, so
                    // the check passes for every query in the normal onCreate order.
                    if (adapter != null) {
                        presenter.onSearchQueryChanged(it)
                    }
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached first, then this screen's subscriptions and the adapter's own
        // disposables are disposed.
        presenter.detachView()
        disposables.dispose()
        adapter?.disposables()?.dispose()
    }

    override fun updateContactsEnabled(enabled: Boolean) {
        // Only forwards the flag to the presenter; the screen changes nothing itself.
        presenter.updateContactsEnabled(enabled)
    }

    override fun getSelectedGuardians(): ArrayList<ContactsViewModel> {
        // Reads the list passed under selected_guardians, hands it to the adapter as its selection
        // through apply, and returns that same list.
        return (intent.extras?.getSerializable("selected_guardians") as ArrayList<ContactsViewModel>)
            .apply { adapter?.setSelectedGuardians(this) }
    }
}
