/*
 * Runs the screen where the user types the code sent to their mobile number and accepts the terms
 * before registration goes on. The activity is the view for VerificationPresenter. onCreate
 * injects and attaches the presenter, reads the RegisterUserModel from the launching intent, and
 * wires code edits, the terms checkbox, and the continue and resend buttons to presenter calls.
 * The presenter answers through setContinueState, setResendCodeState, showResendCountdown,
 * showError, the progress methods and routeToRegistration. The continue button stays enabled and
 * clickable, and its real state is kept in isSelected and continueSelected. The presenter is
 * detached in onDestroy.
 */
package com.ixvirio.raveguardian.activities.register

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.di.components.ActivityComponent
import com.ixvirio.raveguardian.di.modules.RegisterModule
import com.ixvirio.raveguardian.domain.models.register.ButtonClickEvent
import com.ixvirio.raveguardian.domain.models.register.RegisterUserModel
import com.ixvirio.raveguardian.navigation.routes.RegistrationRoute
import com.ixvirio.raveguardian.presenters.register.VerificationPresenter
import com.ixvirio.raveguardian.utils.AccessibilityUtils
import com.ixvirio.raveguardian.utils.DialogHelper
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel
import com.ixvirio.raveguardian.views.register.VerifyMobileNumberView

import f.a.c0.e_2

import kotlinx.android.synthetic.main.activity_verify_mobile_number.*

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class VerifyMobileNumberActivity : BaseActivity(), VerifyMobileNumberView {

    /**
     * Null until onCreate reads it from the intent extras; it carries the typed code into
     * onContinueClicked and resendCode.
     */
    private var registerUserModel: RegisterUserModel? = null

    @Inject
    lateinit var presenter: VerificationPresenter

    private val disposables = f.a.a0.a()
    /**
     * Holds the last enabled value from setContinueState, so onResume can restore the disabled
     * look.
     */
    private var continueSelected = false

    companion object IntentFactory {
        /**
         * Builds an intent with no extras; onCreate still expects a RegisterUserModel under
         * "registerMobileNumberModel".
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, VerifyMobileNumberActivity::class.java,)
        }
    }

    /**
     * Must run before presenter.attachView in onCreate, because it fills the lateinit presenter
     * field.
     */
    private fun injectDependencies() {
        ActivityComponent.builder()
                .applicationComponent(GuardianApplication.appComponent())
                .registerModule(RegisterModule())
                .build()
                .inject(this)
    }

    /**
     * Forces isEnabled to true only when accessibility is off; otherwise it leaves isEnabled as it
     * is.
     */
    private fun updateContinueButton(checkBoxChecked: Boolean) {
        if (!AccessibilityUtils.isAccessibilityEnabled(this)) {
            continueButton.isEnabled = true
        }
    }

    private fun setupTermsText() {
        val termsOfServiceString = getString(R.string.terms_and_condition)
        val fullCheckBoxString = getString(R.string.terms, termsOfServiceString)
        val spannableString = SpannableStringBuilder(fullCheckBoxString)

        // Only the trailing terms-and-conditions part of the text becomes a link
        val conditionsStartIndex = Math.abs(fullCheckBoxString.length - termsOfServiceString.length)
        val conditionsEndIndex = Math.abs(fullCheckBoxString.length)

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                navigator().showTermsAndConditions(true)
            }
        }

        spannableString.setSpan(clickableSpan, conditionsStartIndex, conditionsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.BLUE), conditionsStartIndex, conditionsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpan would not react to taps.
        termsTextView.movementMethod = LinkMovementMethod.getInstance()
        termsTextView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    override fun showProgress() {
        // Hides the soft keyboard of whatever view has focus before the progress overlay appears.
        val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        progressLayout.visibility = View.VISIBLE
    }

    /**
     * textColor is a color resource id, resolved through ContextCompat.
     */
    override fun setResendCodeState(enabled: Boolean, textColor: Int) {
        resendCodeButton.isEnabled = enabled
        resendCodeButton.setTextColor(ContextCompat.getColor(this, textColor))
    }

    override fun routeToRegistration(registrationRoute: RegistrationRoute, registerUserModel: RegisterUserModel) {
        navigator().routeTo(registrationRoute, registerUserModel)
    }

    override fun isTermsChecked(): Boolean {
        return termsCheckBox.isChecked
    }

    /**
     * backgroundColor is a drawable resource id, and textColor is a color resource id.
     */
    override fun setContinueState(enabled: Boolean, backgroundColor: Int, textColor: Int) {
        continueButton.background = ContextCompat.getDrawable(this, backgroundColor)
        continueButton.setTextColor(ContextCompat.getColor(this, textColor))

        // The enabled state is recorded in isSelected and continueSelected, while isEnabled and
        // isClickable are set to true, so the button can always be tapped. The click handler
        // passes isSelected to the presenter.
        continueButton.isSelected = enabled
        updateContinueButton(enabled)
        continueButton.isEnabled = true
        continueButton.isClickable = true
        continueSelected = enabled

        if (!enabled) {
            continueButton.showDisabledState()
        }
    }

    override fun clickTermsCheckBox() {
        termsCheckBox.performClick()
    }

    override fun showError(errorMessageViewModel: ErrorMessageViewModel) {
        // Undoes the click block set in the continue handler, so the user can retry after the
        // error dialog.
        continueButton.isClickable = true
        DialogHelper.createDialog(this, getString(errorMessageViewModel.errorMessageId), R.string.app_name,
                android.R.drawable.ic_dialog_alert).v()
    }

    override fun hideProgress() {
        progressLayout.visibility = View.GONE
    }

    override fun showCodeNotArrivedHint() {
        resendCodeMessage.text = getText(R.string.if_your_code_has_not_arrived)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_mobile_number)

        injectDependencies()
        presenter.attachView(this)

        val intent = intent
        val bundle = intent.extras
        val model = bundle?.get("registerMobileNumberModel")
        // The cast throws if the extra is missing or has another type, so the launching intent
        // must supply this model.
        registerUserModel = model as RegisterUserModel

        verificationMessage.text = c.h.k.b_2.a(getString(R.string.code_message_phone, registerUserModel?.formattedMobileNumber),
                0)
        // Gives screen readers the number formatted for the device's default country.
        verificationMessage.contentDescription = getString(R.string.code_message_phone_accessibility,
                PhoneNumberUtils.formatNumber(registerUserModel?.formattedMobileNumber, Locale.getDefault().country))

        setupTermsText()

        // The countdown starts once here and starts again after each resend tap.
        presenter.startResendCountdown()

        disposables.b(d.f.b.d.g_2.b(verificationCodeEditText)
                .l0(e_2 { verificationCode ->
                    presenter.onVerificationCodeChanged(verificationCode.toString())
                }))

        disposables.b(d.f.b.d.e_2.a(termsCheckBox)
                .l0(e_2 {
                    // Reruns the code-changed handler with the current text, so the presenter
                    // re-evaluates when only the checkbox changes.
                    presenter.onVerificationCodeChanged(verificationCodeEditText.text.toString())
                }))

        disposables.b(d.f.b.c.b_2.a(continueButton)
                .w0(300L, TimeUnit.MILLISECONDS)
                .l0(e_2 {
                    // Blocks further taps until showError or onResume makes the button clickable
                    // again.
                    continueButton.isClickable = false
                    updateContinueButton(false)
                    registerUserModel?.apply {
                        // Writes the typed code into the model before the model goes to the
                        // presenter.
                        confirmCode = verificationCodeEditText.text.toString()
                    }
                    presenter.onContinueClicked(continueButton.isSelected, termsCheckBox.isChecked,
                            registerUserModel!!)
                }))

        disposables.b(d.f.b.c.b_2.a(resendCodeButton)
                .l0(e_2 {
                    // Asks for a new code only when the model is present, but restarts the
                    // countdown either way.
                    registerUserModel?.apply {
                        presenter.resendCode(this)
                    }
                    presenter.startResendCountdown()
                }))

        d.f.b.c.b_2.a(termsTextView)
                .l0(e_2 {
                    // With accessibility on, a tap anywhere on the terms text opens the terms.
                    // Otherwise only the link span does.
                    if (AccessibilityUtils.isAccessibilityEnabled(this)) navigator().showTermsAndConditions(true)
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.f()
        // Pairs with attachView in onCreate.
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // Makes the button usable again after returning to this screen, for example after a click
        // was blocked.
        continueButton.isClickable = true
        continueButton.isEnabled = true
        if (!continueSelected) {
            continueButton.showDisabledState()
        }
    }


    /**
     * Ignores the event's contents and reports the checkbox's current state to the presenter.
     */
    @d.d.a.c.b_2(tags = [d.d.a.c.c_2("POSITIVE_BUTTON_CLICKED")])
    fun updateCountry(termsButtonClickModel: ButtonClickEvent) {
        presenter.onTermsConfirmed(termsCheckBox.isChecked)
    }

    override fun showResendCountdown(seconds: Long) {
        // Called by the presenter with the seconds remaining, which are formatted into the hint
        // text.
        resendCodeMessage.text = c.h.k.b_2.a(getString(R.string.it_can_take_up_to_30_seconds_to_receive_your_code_format,
                seconds),
                0)
    }
}
