/*
 * Shows the list of site locations during registration and lets the user pick one before
 * continuing. The presenter drives the screen through the SelectSiteLocationView callbacks. The
 * adapter reports selection changes, which restyle the continue button and set siteSelected, a
 * flag that onResume later reads. A continue tap packs the button's enabled flag and the adapter's
 * selection into a Triple for the presenter. Back presses are also handed to the presenter with
 * the current selection instead of closing the screen directly. Injection must come before the
 * presenter is attached in onCreate, and the click subscription is disposed before the presenter
 * is detached in onDestroy.
 */
package com.ixvirio.raveguardian.activities.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.jakewharton.rxbinding2.view.RxView
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.adapters.register.SiteLocationAdapter
import com.ixvirio.raveguardian.di.components.DaggerActivityComponent
import com.ixvirio.raveguardian.di.modules.RegisterModule
import com.ixvirio.raveguardian.domain.models.register.RegisterUserModel
import com.ixvirio.raveguardian.domain.models.register.SiteLocation
import com.ixvirio.raveguardian.fragments.dialogs.ConfirmDialogFragment
import com.ixvirio.raveguardian.navigation.routes.RegistrationRoute
import com.ixvirio.raveguardian.presenters.register.SelectSiteLocationPresenter
import com.ixvirio.raveguardian.utils.DialogHelper
import com.ixvirio.raveguardian.viewmodels.ConfirmDialogViewModel
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel
import com.ixvirio.raveguardian.views.register.SelectSiteLocationView
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_select_site_location.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SelectSiteLocationActivity : BaseActivity(), SelectSiteLocationView {

    private var registerUserModel: RegisterUserModel? = null

    /**
     * Mirrors the last selection state applied to the continue button; onResume uses it to decide
     * whether to reset the button.
     */
    private var siteSelected = false;

    @Inject
    lateinit var presenter: SelectSiteLocationPresenter

    private val disposables = CompositeDisposable()
    /**
     * Holds the user's choice; getSelectedSiteLocation and getSelectedSiteId are read from it on
     * continue and on back press.
     */
    private val siteLocationAdapter = SiteLocationAdapter()

    /**
     * Fills the injected presenter field; it must run before any use of presenter, since reading a
     * lateinit property before injection throws.
     */
    private fun injectDependencies() {
        DaggerActivityComponent.builder()
                .application(GuardianApplication.get())
                .registerModule(RegisterModule())
                .build()
                .inject(this)
    }

    private fun setupRecyclerView() {
        siteLocationList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        siteLocationList.adapter = siteLocationAdapter
        // A selection tap in the list restyles the continue button directly, without a round trip
        // through the presenter.
        siteLocationAdapter.setOnSelectionChangedListener(object : SiteLocationAdapter.OnSelectionChangedListener {
            override fun onSelectionChanged(selected: Boolean, backgroundResId: Int, textColorResId: Int) {
                updateContinueButton(selected, backgroundResId, textColorResId)
            }
        })
    }

    /**
     * Shared by the adapter listener and the presenter's setContinueButtonState, so both paths
     * keep siteSelected in step with the button. Selected, clickable and enabled all take the same
     * flag, so an unselected state leaves the button unable to fire.
     */
    private fun updateContinueButton(selected: Boolean, backgroundResId: Int, textColorResId: Int) {
        continueButton.background = ContextCompat.getDrawable(this, backgroundResId)
        continueButton.setTextColor(ContextCompat.getColor(this, textColorResId))
        continueButton.isSelected = selected
        continueButton.isClickable = selected
        continueButton.isEnabled = selected
        siteSelected = selected
    }

    override fun showProgress() {
        progressLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressLayout.visibility = View.GONE
    }

    override fun scrollToPosition(position: Int) {
        siteLocationList.smoothScrollToPosition(position)
    }

    override fun setContinueButtonState(selected: Boolean, backgroundResId: Int, textColorResId: Int) {
        updateContinueButton(selected, backgroundResId, textColorResId)
    }

    /**
     * The selected id and the enabled flag are set before the list data, and notifyDataSetChanged
     * then rebinds every row so each one picks up the new selection state.
     */
    override fun showSiteLocations(siteLocations: List<SiteLocation>, selectedSiteId: Long, isSelectionEnabled: Boolean) {
        siteLocationAdapter.setSelectedSiteId(selectedSiteId)
        siteLocationAdapter.isSelectionEnabled = isSelectionEnabled
        siteLocationAdapter.setSiteLocations(siteLocations)
        siteLocationAdapter.notifyDataSetChanged()
    }

    override fun navigateToRegistration(registrationRoute: RegistrationRoute, registerUserModel: RegisterUserModel) {
        navigator.navigateToRegistration(registrationRoute, registerUserModel)
    }

    override fun goBack() {
        // finish removes this screen once the navigator has acted, so it does not stay on the back
        // stack.
        navigator.goBack()
        finish()
    }

    override fun showError(errorMessageViewModel: ErrorMessageViewModel) {
        // Restores the clickability that the continue tap took away, so the user can retry after
        // dismissing the error.
        continueButton.isClickable = true
        DialogHelper.show(
                this,
                getString(errorMessageViewModel.errorMessageId),
                R.string.app_name,
                android.R.drawable.ic_dialog_alert)
                .v()
    }

    override fun showNoSiteSelectedWarning() {
        val header = getString(R.string.siteNotSavedWarningHeader)
        val body = getString(R.string.siteNotSavedWarningBody)
        val ok = getString(R.string.action_ok)
        val cancel = getString(R.string.action_cancel)
        // Not cancelable, so the user must answer with one of the two buttons.
        val vm = ConfirmDialogViewModel(header, body, positiveButtonText = ok, negativeButtonText = cancel, tag = "", isCancelable = false);
        ConfirmDialogFragment(vm).show(supportFragmentManager, "NoSiteSelectedDialogFragment")
    }

    override fun completeRegistration() {
        navigator.completeRegistration()
        finish()
    }

    override fun onBackPressed() {
        // Back is routed to the presenter along with the current selection, rather than closing
        // the screen at once.
        presenter.onBackPressed(siteLocationAdapter.getSelectedSiteLocation())
    }

    override fun exit() {
        // Calls the framework's back handling directly; calling the overridden onBackPressed here
        // would only send the event to the presenter again.
        super.onBackPressed()
    }

    /**
     * Runs for any ConfirmDialogViewModel posted under the ConfirmDialog tag and leaves the screen
     * without inspecting the model's contents.
     */
    @Subscribe(tags = [Tag("ConfirmDialog")])
    fun onConfirmDialog(confirmDialogViewModel: ConfirmDialogViewModel) {
        exit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_site_location)

        // The model arrives under the registerMobileNumberModel extra key and is passed to the
        // presenter after injection.
        registerUserModel = intent.extras?.get("registerMobileNumberModel") as RegisterUserModel
        injectDependencies()
        setupRecyclerView()

        // Attaching comes after injection and after the list and adapter are wired, so any view
        // callback the presenter makes reaches views that are ready.
        presenter.attachView(this)
        presenter.setRegisterUserModel(registerUserModel)

        // throttleFirst lets the first tap through and drops the rest for 300 ms. For example,
        // taps at 0, 100 and 350 ms give two submissions, at 0 and 350.
        disposables.add(RxView.clicks(continueButton)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Disable the button so a repeated tap doesn't submit twice.
                    continueButton.isClickable = false
                    // The Triple carries whether the button is enabled, the chosen location and
                    // its id, in that order.
                    val selection = Triple(continueButton.isEnabled, siteLocationAdapter.getSelectedSiteLocation(), siteLocationAdapter.getSelectedSiteId())
                    // Nothing is submitted when no model was loaded.
                    registerUserModel?.let { presenter.onContinueClicked(selection, it) }
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing the click subscription first stops further taps from reaching a presenter that
        // has no view.
        disposables.dispose()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen undoes the clickable=false set by an earlier continue tap.
        continueButton.isClickable = true
        continueButton.isEnabled = true

        // When no site is selected the button is passed to reset, since the lines above enabled it
        // regardless of the selection.
        if (!siteSelected)
            continueButton.reset()
    }

    companion object {
        /**
         * Builds a bare intent; callers must add the registerMobileNumberModel extra themselves,
         * since onCreate reads and casts it.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SelectSiteLocationActivity::class.java)
        }
    }
}
