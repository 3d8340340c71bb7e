/*
 * Shows the profile fetched for a registering user and lets them confirm it or cancel
 * registration. onCreate inflates the layout, injects the presenter, attaches this screen as its
 * view, reads the RegisterUserModel from the intent extras, then asks the presenter to fetch the
 * profile and send the phone number. The presenter answers through the view methods: showProfile
 * copies the names into the held model, fills the text views and enables the confirm button.
 * Confirm clicks go to presenter.confirm with the model, deny clicks cancel registration through
 * the navigator, and both subscriptions are disposed in onDestroy before the presenter is
 * detached.
 */
package com.ixvirio.raveguardian.activities.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.view.RxView
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.ViewIds
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.di.components.ActivityComponent
import com.ixvirio.raveguardian.di.modules.RegisterModule
import com.ixvirio.raveguardian.domain.models.register.RegisterUserModel
import com.ixvirio.raveguardian.navigation.routes.RegistrationRoute
import com.ixvirio.raveguardian.presenters.register.VerifyProfilePresenter
import com.ixvirio.raveguardian.utils.DialogHelper
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel
import com.ixvirio.raveguardian.viewmodels.ProfileViewModel
import com.ixvirio.raveguardian.views.register.VerifyProfileView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VerifyProfileActivity : BaseActivity(), VerifyProfileView {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, VerifyProfileActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: VerifyProfilePresenter

    /**
     * Set from the intent extras in onCreate and later changed in place by showProfile, so the
     * model handed to confirm or cancelRegistration carries the fetched first and last name.
     */
    var registerUserModel: RegisterUserModel? = null
        private set

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Gives the confirm button the enabled background and white text and marks it enabled;
     * showProfile calls this as its last step.
     */
    fun enableConfirmButton() {
        val confirmButton: Button = findViewById(ViewIds.confirmButton)

        confirmButton.background =
            ContextCompat.getDrawable(this, R.drawable.button_enabled_background)
        confirmButton.setTextColor(ContextCompat.getColor(this, R.color.white))
        confirmButton.isEnabled = true
    }

    override fun showDenyButton() {
        val denyButton: TextView = findViewById(ViewIds.denyButton)
        denyButton.visibility = View.VISIBLE

    }

    override fun showProgress() {
        val progressLayout: View = findViewById(ViewIds.progressLayout)
        progressLayout.visibility = View.VISIBLE

    }

    override fun showProfile(profileViewModel: ProfileViewModel) {
        // The ?. calls skip the copy when registerUserModel is null; otherwise the fetched names
        // overwrite those already in the held model.
        registerUserModel?.firstName = profileViewModel.firstName
        registerUserModel?.lastName = profileViewModel.lastName

        val nameTextView: TextView = findViewById(ViewIds.nameTextView)
        // Joins first and last name with one space, e.g. "A" and "B" become "A B".
        nameTextView.text = String.format(
            Locale.getDefault(), "%s %s",
            profileViewModel.firstName, profileViewModel.lastName
        )

        val organizationNameTextView: TextView = findViewById(ViewIds.organizationNameTextView)
        organizationNameTextView.text = profileViewModel.organizationName
        // A screen reader hears the localized header text, a space, then the organization name,
        // while the visible text shows only the name.
        organizationNameTextView.contentDescription =
            getString(R.string.organization_name_header_accessibility) + " " + profileViewModel.organizationName

        val mobileNumberTextView: TextView = findViewById(ViewIds.mobileNumberTextView)
        mobileNumberTextView.text = profileViewModel.concatenatedNumbers

        val landLineNumberTextView: TextView = findViewById(ViewIds.landLineNumberTextView)
        landLineNumberTextView.text = profileViewModel.concatenatedLandlineNumbers

        val emailsTextView: TextView = findViewById(ViewIds.emailsTextView)
        emailsTextView.text = profileViewModel.concatenatedEmails

        enableConfirmButton()
    }

    override fun navigateToRoute(registrationRoute: RegistrationRoute, registerUserModel: RegisterUserModel) {
        navigator().navigateTo(registrationRoute, registerUserModel)

    }

    /**
     * The message text is looked up from the resource id in the view model and shown in a dialog
     * titled with the app name and the platform alert icon.
     */
    override fun showError(errorMessageViewModel: ErrorMessageViewModel) {
        DialogHelper.create(
            this, getString(errorMessageViewModel.errorMessageId),
            R.string.app_name,
            android.R.drawable.ic_dialog_alert
        )
            .show()

    }

    override fun hideProgress() {
        val progressLayout: View = findViewById(ViewIds.progressLayout)
        progressLayout.visibility = View.GONE

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_profile)
        // Injection must come before attachView, because presenter is lateinit and reading it
        // before injection throws.
        injectDependencies()

        presenter.attachView(this)

        registerUserModel =
            intent.extras?.get("registerMobileNumberModel") as RegisterUserModel

        // Both requests start here; the phone number is sent only when a model was read from the
        // extras.
        presenter.fetchProfile()
        registerUserModel?.let { presenter.sendPhoneNumber(it.phoneNumber) }

        // debounce lets a click through only after 500 ms without another click, so a burst of
        // taps gives one confirm; debounce delivers on a background scheduler, hence observeOn to
        // get back to the main thread before views are touched.
        disposables.addAll(
            RxView.clicks(findViewById<Button>(ViewIds.confirmButton))
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The button stops taking clicks until onResume restores it; the button's
                    // isEnabled value is passed on, which is true once enableConfirmButton has
                    // run.
                    findViewById<Button>(ViewIds.confirmButton).isClickable = false
                    registerUserModel?.let {
                        presenter.confirm(findViewById<Button>(ViewIds.confirmButton).isEnabled, it)
                    }
                },
            RxView.clicks(findViewById<TextView>(ViewIds.denyButton))
                .subscribe {
                    // Deny clicks are not debounced; each one, when a model is present, asks the
                    // navigator to cancel registration with it.
                    registerUserModel?.let { navigator()?.cancelRegistration(it) }
                }
        )
    }

    private fun injectDependencies() {
        ActivityComponent.builder()
            .applicationComponent(GuardianApplication.component.appComponent())
            .registerModule(RegisterModule())
            .build()
            .inject(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are disposed before detaching, so no click handler reaches the presenter
        // after detachView.
        disposables.dispose()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables clicks that the confirm handler switched off, e.g. when the user comes back
        // to this screen.
        findViewById<Button>(ViewIds.confirmButton).isClickable = true

    }

}
