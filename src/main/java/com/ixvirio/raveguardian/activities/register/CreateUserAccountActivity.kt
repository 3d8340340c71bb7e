/*
 * Collects a registrant's first and last name and hands them to CreateUserAccountPresenter inside
 * the RegisterUserModel received through the intent. Every edit to either name field goes through
 * validateNames and then onNamesValidated, while the CreateUserAccountView methods this class
 * implements show field errors, style the continue button and toggle progress. The presenter must
 * be injected and attached before the text and click streams subscribe, and the streams are
 * disposed before the view is detached. The activity also closes itself when LastChanceActivity
 * posts its back-press tag.
 */
package com.ixvirio.raveguardian.activities.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.di.components.ActivityComponent
import com.ixvirio.raveguardian.di.modules.RegisterModule
import com.ixvirio.raveguardian.domain.models.register.RegisterUserModel
import com.ixvirio.raveguardian.navigation.routes.RegistrationRoute
import com.ixvirio.raveguardian.presenters.register.CreateUserAccountPresenter
import com.ixvirio.raveguardian.utils.DialogHelper
import com.ixvirio.raveguardian.views.register.CreateUserAccountView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.activity_create_user_account.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CreateUserAccountActivity : BaseActivity(), CreateUserAccountView {

    @Inject
    lateinit var presenter: CreateUserAccountPresenter

    private val disposables = CompositeDisposable()
    /**
     * Null when the intent has no RegisterUserModel under "registerMobileNumberModel"; the typed
     * names are written into it on each continue tap.
     */
    private var registerModel: RegisterUserModel? = null

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, CreateUserAccountActivity::class.java)
        }
    }

    /**
     * Builds the component from the app component and a new RegisterModule and injects presenter,
     * so it must run before presenter is first used in onCreate.
     */
    private fun initInjection() {
        val activityComponent = ActivityComponent.builder()
            .applicationModule(GuardianApplication.getAppComponent())
            .registerModule(RegisterModule())
            .build()

        activityComponent.inject(this)
    }


    override fun showProgress() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard using the focused view's window token before the progress layout is
        // shown.
        inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        progressLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressLayout.visibility = View.GONE
    }

    override fun showError(message: String) {
        // Makes the continue button clickable again after the continue handler locked it, so the
        // user can retry after the error.
        continueButton.isClickable = true
        DialogHelper.createAlertDialog(this, message, R.string.app_name, android.R.drawable.ic_dialog_alert).show()
    }

    override fun clearFirstNameError() {
        firstNameLayout.isErrorEnabled = false
    }

    override fun clearLastNameError() {
        lastNameLayout.isErrorEnabled = false
    }

    override fun showFirstNameError(messageResId: Int) {
        // The hint is prefixed to the message, e.g. hint "First name" and message "is required"
        // give "First name is required".
        firstNameLayout.error = firstNameLayout.hint.toString() + " " + resources.getString(messageResId)
    }

    override fun showLastNameError(messageResId: Int) {
        lastNameLayout.error = lastNameLayout.hint.toString() + " " + resources.getString(messageResId)
    }

    override fun updateContinueButton(isEnabled: Boolean, color: Int, textColor: Int) {
        // Here color is a drawable resource id for the background, while textColor is a color
        // resource id.
        continueButton.background = ContextCompat.getDrawable(this, color)
        continueButton.setTextColor(ContextCompat.getColor(this, textColor))
        continueButton.isEnabled = isEnabled
        // Clickability is restored whatever isEnabled is, which undoes the lock set by the
        // continue handler.
        continueButton.isClickable = true
    }

    override fun continueRegistration(registrationRoute: RegistrationRoute, registerUserModel: RegisterUserModel) {
        navigator.navigateToRoute(registrationRoute, registerUserModel)
        // Finishing removes this screen from the back stack once the next step has been opened.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_user_account)
        initInjection()
        presenter.attachView(this)
        // The safe cast yields null when the extra is absent or of another type. In that case no
        // email is prefilled, prepareRegistration is skipped and continue taps never reach the
        // presenter.
        registerModel = intent?.extras?.get("registerMobileNumberModel") as? RegisterUserModel
        val nonNullModel = registerModel
        if (nonNullModel != null) {
            val email = nonNullModel.emailAddress
            if (email != null) {
                organizationEmail.setText(email)
            }
        }
        if (nonNullModel != null) {
            navigator.prepareRegistration(nonNullModel)
        }
        // combineLatest emits only after both fields have emitted, and textChanges emits the
        // current text on subscribe, so the names are validated once at start and again after each
        // edit in either field.
        disposables.addAll(

            Observable.combineLatest<CharSequence, CharSequence, Boolean>(
                firstName.textChanges(),
                lastName.textChanges(),
                BiFunction { firstName, lastName ->
                    presenter.validateNames(firstName.toString(), lastName.toString())
                }
            )
                .subscribe { result -> presenter.onNamesValidated(result) },
            continueButton.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Only taps that pass the 300 ms throttle get here (taps at 0, 100 and 350 ms
                    // let 0 and 350 through). Each one locks the button until showError,
                    // updateContinueButton or onResume makes it clickable again.
                    continueButton.isClickable = false
                    registerModel?.firstName = firstName.text.toString()
                    registerModel?.lastName = lastName.text.toString()
                    val dataModel = registerModel
                    if (dataModel != null) {
                        // The button's current enabled state is sent along with the model, which
                        // by now holds the typed names.
                        presenter.onContinueClicked(continueButton.isEnabled, dataModel)
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing before detachView stops the text and click streams from calling the presenter
        // after it has lost its view.
        disposables.dispose()
        presenter.detachView()
    }

    /**
     * Marked to receive the Unit that LastChanceActivity posts under this tag when the user backs
     * out, so both screens close.
     */
    @Subscribe(tags = [Tag("LAST_CHANCE_BACK_PRESSED")])
    fun onLastChanceBackPressed(unit: Unit) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Restores taps whenever the screen comes back to the foreground, e.g. after a later
        // screen closes.
        continueButton.isClickable = true
    }
}
