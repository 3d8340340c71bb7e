/*
 * Asks the user for the code sent to their email and submits it during registration. Each edit to
 * the code field goes to the presenter, which styles the continue button through
 * setContinueButtonState. That method always leaves the button enabled and records the state in
 * isSelected and continueEnabled. A continue tap writes the typed code into the RegisterUserModel
 * and passes isSelected to the presenter. The resend button asks for a new code and restarts the
 * countdown shown in resendCodeMessage. Injection must come before the presenter is attached, and
 * the presenter is detached after the subscriptions are disposed.
 */
package com.ixvirio.raveguardian.activities.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.di.components.DaggerActivityComponent
import com.ixvirio.raveguardian.di.modules.RegisterModule
import com.ixvirio.raveguardian.domain.models.register.RegisterUserModel
import com.ixvirio.raveguardian.navigation.routes.RegistrationRoute
import com.ixvirio.raveguardian.presenters.register.VerifyEmailPresenter
import com.ixvirio.raveguardian.utils.DialogHelper
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel
import com.ixvirio.raveguardian.views.register.VerifyEmailView
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_confirm_organization_email.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VerifyEmailActivity : BaseActivity(), VerifyEmailView {

    @Inject
    lateinit var presenter: VerifyEmailPresenter

    private var registerUserModel: RegisterUserModel? = null

    /**
     * Holds the selected flag from the last setContinueButtonState call; onResume reads it to
     * decide whether to reset the button.
     */
    private var continueEnabled = false;

    private val disposables = CompositeDisposable()

    private fun injectDependencies() {
        DaggerActivityComponent.builder()
                .application(GuardianApplication.get())
                .registerModule(RegisterModule())
                .build()
                .inject(this)
    }

    override fun showProgress() {
        // Dismisses the soft keyboard before the progress overlay is shown.
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        progressLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressLayout.visibility = View.GONE
    }

    override fun showResendMessage() {
        resendCodeMessage.text = getText(R.string.if_your_code_has_not_arrived)
    }

    /**
     * color is a color resource id, resolved here through ContextCompat.
     */
    override fun setResendButtonState(isEnabled: Boolean, color: Int) {
        resendCodeButton.isEnabled = isEnabled
        resendCodeButton.setTextColor(ContextCompat.getColor(this, color))
    }

    override fun navigateToRegistration(registrationRoute: RegistrationRoute, registerUserModel: RegisterUserModel) {
        navigator.navigateToRegistration(registrationRoute, registerUserModel)
    }

    /**
     * The button stays enabled and clickable in every case; the state travels in isSelected, which
     * the continue tap forwards to the presenter.
     */
    override fun setContinueButtonState(selected: Boolean, backgroundResId: Int, textColorResId: Int) {
        continueButton.background = ContextCompat.getDrawable(this, backgroundResId)
        continueButton.setTextColor(ContextCompat.getColor(this, textColorResId))
        continueButton.isSelected = selected

        continueButton.isClickable = true
        continueButton.isEnabled = true

        continueEnabled = selected
        // An unselected state sends the button to reset right after it was enabled above.
        if (!selected)
            continueButton.reset()
    }

    /**
     * timeoutSeconds fills the string's format argument, and the result is parsed as HTML, so
     * markup in the resource renders styled.
     */
    override fun showResendCountdown(timeoutSeconds: Long) {
        resendCodeMessage.text = HtmlCompat.fromHtml(
                getString(R.string.it_can_take_up_to_30_seconds_to_receive_your_code_format, timeoutSeconds),
                HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun showError(errorMessageViewModel: ErrorMessageViewModel) {
        // Undoes the clickable=false set by the continue tap so the user can try again.
        continueButton.isClickable = true
        DialogHelper.show(
                this,
                getString(errorMessageViewModel.errorMessageId),
                R.string.app_name,
                android.R.drawable.ic_dialog_alert)
                .v()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_organization_email)

        injectDependencies()
        presenter.attachView(this)

        // Read from the registerMobileNumberModel extra key; the email address it holds is
        // inserted into the HTML verification message.
        registerUserModel = intent.extras?.get("registerMobileNumberModel") as RegisterUserModel
        verificationMessage.text = HtmlCompat.fromHtml(
                getString(R.string.code_message_email, registerUserModel?.emailAddress),
                HtmlCompat.FROM_HTML_MODE_LEGACY)

        // The countdown starts as soon as the screen opens, before any resend tap.
        presenter.startResendCountdown()

        // textChanges emits the current text as soon as it is subscribed, so the presenter sees
        // the field's initial contents and can set the button state at once.
        disposables.add(RxTextView.textChanges(verificationCodeEditText)
                .subscribe { presenter.onCodeChanged(it.toString()) })

        disposables.add(RxView.clicks(continueButton)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Disable the button so a repeated tap doesn't submit twice.
                    continueButton.isClickable = false
                    // The typed code is stored on the model before the presenter is called, so the
                    // presenter receives it inside the model.
                    registerUserModel?.confirmEmailCode = verificationCodeEditText.text.toString()
                    presenter.onContinueClicked(continueButton.isSelected, registerUserModel!!)
                }
        )
        // Resend is not throttled; each tap requests a code and restarts the countdown.
        disposables.add(RxView.clicks(resendCodeButton)
                .subscribe {
                    // The resend request is skipped when no model was loaded, but the countdown
                    // restarts either way.
                    registerUserModel?.let { presenter.resendCode(it) }
                    presenter.startResendCountdown()
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // Returning here re-enables the button even after a continue tap made it unclickable.
        continueButton.isClickable = true
        continueButton.isEnabled = true

        // When the last state applied was unselected, the button is reset after being enabled
        // above.
        if (!continueEnabled)
            continueButton.reset()
    }

    companion object {
        /**
         * Callers must add the registerMobileNumberModel extra, which onCreate reads and casts.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, VerifyEmailActivity::class.java)
        }
    }
}
