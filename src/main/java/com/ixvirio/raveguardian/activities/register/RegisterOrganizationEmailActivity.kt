/*
 * Runs the registration step where the user enters an email address, working on a
 * RegisterUserModel passed in through the launching intent. The saved email is put into the text
 * field, and each change to that text is forwarded to RegisterOrganizationPresenter. Pressing
 * continue writes the text into the model and hands the model to the presenter. The presenter
 * reports back through the view callbacks: button state, progress, error dialog and navigation.
 * Injection must run before attachView, and onDestroy disposes the subscriptions before detaching
 * the presenter.
 */
package com.ixvirio.raveguardian.activities.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.domain.models.register.RegisterUserModel
import com.ixvirio.raveguardian.navigation.register.RegistrationRoute
import com.ixvirio.raveguardian.di.components.ActivityComponent
import com.ixvirio.raveguardian.di.modules.RegisterModule
import com.ixvirio.raveguardian.presenters.register.RegisterOrganizationPresenter
import com.ixvirio.raveguardian.views.register.RegisterOrganizationView
import com.ixvirio.raveguardian.utils.DialogHelper
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_organization_email.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RegisterOrganizationEmailActivity : BaseActivity(), RegisterOrganizationView {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, RegisterOrganizationEmailActivity::class.java)
    }

    @Inject
    lateinit var presenter: RegisterOrganizationPresenter

    private val disposables = CompositeDisposable()

    /**
     * Last state given by setContinueButtonState, kept so that onResume can put the disabled look
     * back after it force-enables the button.
     */
    private var continueEnabled = false

    /**
     * Only this activity can replace the model, but the continue handler writes emailAddress into
     * the same instance before it reaches the presenter.
     */
    var registerUserModel: RegisterUserModel? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_organization_email)
        // The launching intent must carry this extra, because casting a missing value to the
        // non-null type throws.
        registerUserModel = intent.extras?.get("registerMobileNumberModel") as RegisterUserModel
        // presenter is lateinit, so it has to be injected before attachView uses it.
        injectDependencies()
        presenter.attachView(this)

        registerUserModel?.emailAddress?.let {
            verificationCodeEditText.setText(it)
        }

        // RxTextView.textChanges emits the current text as soon as it is subscribed, so the
        // presenter also receives the prefilled email once.
        disposables.add(RxTextView.textChanges(verificationCodeEditText)
            .subscribe({ str ->
                presenter.onEmailTextChanged(str.toString())
            })
        )

        // Taps within 300 ms of a handled tap are dropped; taps at 0, 100 and 350 ms let only 0
        // and 350 through.
        disposables.add(RxView.clicks(continueButton)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe({
                // Blocks repeat presses until setContinueButtonState, showError or onResume makes
                // the button clickable again.
                continueButton.isClickable = false
                registerUserModel?.let {
                    it.emailAddress = verificationCodeEditText.text.toString()
                    // isSelected is the flag last set by setContinueButtonState, so the presenter
                    // learns whether the current entry was accepted.
                    presenter.onContinueClicked(continueButton.isSelected, it)
                }
            })
        )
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
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        progressLayout.visibility = View.VISIBLE
    }

    override fun navigateToRoute(registrationRoute: RegistrationRoute, registerUserModel: RegisterUserModel) {
        getNavigator()?.navigate(registrationRoute, registerUserModel)
    }

    /**
     * background and textColor are resource ids that are resolved here; the enabled state follows
     * isSelected, while clickability is always restored.
     */
    override fun setContinueButtonState(isSelected: Boolean, background: Int, textColor: Int) {
        continueButton.background = ContextCompat.getDrawable(this, background)
        continueButton.setTextColor(ContextCompat.getColor(this, textColor))
        continueButton.isSelected = isSelected
        continueButton.isClickable = true
        continueButton.isEnabled = isSelected
        continueEnabled = isSelected
        if(!isSelected){
            continueButton.showDisabledState()
        }
    }

    /**
     * Makes continue pressable again so the user can retry after the dialog.
     */
    override fun showError(errorMessageViewModel: ErrorMessageViewModel) {
        continueButton.isClickable = true
        DialogHelper.buildAlertDialog(this, getString(errorMessageViewModel.errorMessageId), R.string.app_name, android.R.drawable.ic_dialog_alert).show()
    }

    override fun hideProgress() {
        progressLayout.visibility = View.GONE
    }

    /**
     * Enables the button on every resume, then puts back the disabled look if the last state
     * reported was not selected.
     */
    override fun onResume() {
        super.onResume()
        continueButton.isClickable = true
        continueButton.isEnabled = true
        if (!continueEnabled){
            continueButton.showDisabledState()
        }
    }
}
