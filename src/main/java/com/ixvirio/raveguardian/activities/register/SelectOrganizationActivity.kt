/*
 * Runs the registration step where the user picks an organization from a list, working on a
 * RegisterUserModel passed in through the launching intent. The presenter is given the model in
 * setUp and supplies the list through showOrganizations. The list can also be scrolled through
 * scrollToPosition. OrganizationAdapter keeps the selection and reports each change through a
 * listener that restyles the continue button. Continue sends the selected organization together
 * with the model to the presenter, and "not listed" shows a fixed message. The list is set up
 * before the presenter is attached, so the adapter and its listener are in place before any data
 * arrives.
 */
package com.ixvirio.raveguardian.activities.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.domain.models.register.Organization
import com.ixvirio.raveguardian.domain.models.register.RegisterUserModel
import com.ixvirio.raveguardian.navigation.register.RegistrationRoute
import com.ixvirio.raveguardian.mvp.register.adapter.OrganizationAdapter
import com.ixvirio.raveguardian.mvp.register.adapter.OrganizationSelectListener
import com.ixvirio.raveguardian.di.components.ActivityComponent
import com.ixvirio.raveguardian.di.modules.RegisterModule
import com.ixvirio.raveguardian.presenters.register.SelectOrganizationPresenter
import com.ixvirio.raveguardian.views.register.SelectOrganizationView
import com.ixvirio.raveguardian.utils.DialogHelper
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_select_organization.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SelectOrganizationActivity : BaseActivity(), SelectOrganizationView {

    @Inject
    lateinit var presenter: SelectOrganizationPresenter

    /**
     * Remembers the last selection state so that onResume can restore the disabled look.
     */
    private var continueEnabled = false

    private val disposables = CompositeDisposable()

    var registerUserModel: RegisterUserModel? = null
        private set

    /**
     * Created along with the activity and attached in setupOrgList; it holds the list and the
     * current selection.
     */
    val adapter = OrganizationAdapter()

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SelectOrganizationActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_organization)

        // The intent must carry this extra; a missing value makes the non-null cast throw.
        registerUserModel = intent.extras?.get("registerMobileNumberModel") as RegisterUserModel

        injectDependencies()
        setupOrgList()

        presenter.attachView(this)
        // Hands the model to the presenter, which can call showOrganizations in response.
        presenter.setUp(registerUserModel)

        disposables.add(RxView.clicks(continueButton)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe({
                // Clickability is turned off first; if the adapter has no selection, nothing is
                // sent and the button stays unclickable until a selection change, showError or
                // onResume resets it.
                continueButton.isClickable = false
                registerUserModel?.let {
                    adapter.selectedOrganization()?.let { org ->
                        presenter.onContinueClicked(continueButton.isEnabled, org, it)
                    }
                }
            })
        )

        // This click stream is not throttled, so each tap opens its own dialog; going through
        // showError also makes continue clickable again.
        disposables.add(RxView.clicks(organizationNotListed)
            .subscribe({
                showError(ErrorMessageViewModel(errorMessageId = R.string.org_not_listed_msg))
            })
        )
    }

    private fun setupOrgList() {
        orgList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        orgList.adapter = adapter

        // The adapter supplies the enabled flag and the colour resource ids, which go straight to
        // the button.
        adapter.setSelectionListener(object : OrganizationSelectListener {
            override fun onSelectionChanged(enabled: Boolean, primaryColor: Int, textColor: Int) {
                setContinueButtonState(enabled, primaryColor, textColor)
            }
        })
    }

    /**
     * Here clickability follows isSelected, so an unselected state cannot be tapped at all.
     */
    private fun setContinueButtonState(isSelected: Boolean, background: Int, textColor: Int) {
        continueButton.background = ContextCompat.getDrawable(this, background)
        continueButton.setTextColor(ContextCompat.getColor(this, textColor))
        continueButton.isSelected = isSelected
        continueButton.isClickable = isSelected
        continueButton.isEnabled = isSelected
        continueEnabled = isSelected
    }

    private fun injectDependencies() {
        ActivityComponent.builder()
            .appComponent(GuardianApplication.appComponent())
            .registerModule(RegisterModule())
            .build()
            .inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        presenter.detachView()
    }

    override fun showProgress() {
        progressLayout.visibility = View.VISIBLE
    }

    override fun showOrganizations(organizationList: List<Organization>) {
        // isRegistration must be set on the model, since the non-null assertion throws otherwise;
        // the list is cast to MutableList before it is handed to the adapter.
        adapter.updateOrganizations(organizationList as MutableList<Organization>, registerUserModel?.isRegistration!!)
    }

    override fun navigateToRoute(registrationRoute: RegistrationRoute, registerUserModel: RegisterUserModel) {
        getNavigator().navigate(registrationRoute, registerUserModel)
    }

    override fun showError(errorMessageViewModel: ErrorMessageViewModel) {
        continueButton.isClickable = true
        DialogHelper.buildAlertDialog(this, getString(errorMessageViewModel.errorMessageId), R.string.app_name, android.R.drawable.ic_dialog_alert).show()
    }

    override fun hideProgress() {
        progressLayout.visibility = View.GONE
    }

    /**
     * Lets the presenter bring a given adapter position into view.
     */
    override fun scrollToPosition(position: Int) {
        orgList.scrollToPosition(position)
    }

    /**
     * Re-enables continue on every resume and puts back the disabled look if no organization was
     * selected at the last change.
     */
    override fun onResume() {
        super.onResume()
        continueButton.isClickable = true
        continueButton.isEnabled = true
        if(!continueEnabled){
            continueButton.showDisabledState()
        }
    }
}
