/*
 * Collects the user's mobile number and country or organization choice during registration and
 * passes them to RegisterMobileNumberPresenter, which answers through the RegisterMobileNumberView
 * methods here. onCreate attaches the view, may prefill from a RegisterUserModel in the intent
 * extras, then wires UI events to presenter calls through Rx subscriptions kept in one
 * CompositeDisposable. The handlers share two pieces of state: country, whose code the
 * number-change and continue handlers need, and countryCode, the organization key given to
 * selectCountry. onDestroy detaches the presenter.
 */
package com.ixvirio.raveguardian.activities.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.di.components.DaggerActivityComponent
import com.ixvirio.raveguardian.di.modules.RegisterModule
import com.ixvirio.raveguardian.dialogs.confirm.ConfirmDialogFragment
import com.ixvirio.raveguardian.domain.models.Country
import com.ixvirio.raveguardian.domain.models.register.RegisterUserModel
import com.ixvirio.raveguardian.mvp.register.data.country.CountryHelper
import com.ixvirio.raveguardian.navigation.routes.RegistrationRoute
import com.ixvirio.raveguardian.presenters.register.RegisterMobileNumberPresenter
import com.ixvirio.raveguardian.utils.AccessibilityUtils
import com.ixvirio.raveguardian.utils.DialogHelper
import com.ixvirio.raveguardian.utils.LocationSettingsHelper
import com.ixvirio.raveguardian.viewmodels.ConfirmDialogViewModel
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel
import com.ixvirio.raveguardian.views.register.RegisterMobileNumberView
import d.f.b.c.b_2
import d.f.b.d.g_2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_register_mobile_number.*
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RegisterMobileNumberActivity : BaseActivity(), RegisterMobileNumberView {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, RegisterMobileNumberActivity::class.java)
        }
    }

    private val disposables = CompositeDisposable()
    /**
     * Set only from the "registerMobileNumberModel" intent extra; while it stays null, nothing is
     * prefilled.
     */
    private var registerUserModel: RegisterUserModel? = null
    /**
     * Set by onCountrySelected, updateCountry or a prefilled model; the text-change handler needs
     * it non-null because it passes country?.code!! to the presenter.
     */
    var country: Country? = null
        private set
    /**
     * Holds an organization key rather than only a country: "US", "CA" or "US_OTHER" from the
     * radio buttons, the model's selectedOrganization, or a Country's code.
     */
    private var countryCode = "US"

    @Inject
    lateinit var presenter: RegisterMobileNumberPresenter

    /**
     * Must run before presenter is touched, which is why onCreate calls it ahead of attachView.
     */
    private fun initInjection() {
        DaggerActivityComponent.builder()
                .applicationComponent(GuardianApplication.component)
                .registerModule(RegisterModule())
                .build()
                .inject(this)
    }

    override fun getCountryCode(): String {
        return countryCode
    }

    fun setCountryCode(countryCode: String) {
        this.countryCode = countryCode
    }

    /**
     * The watcher is built with the upper-cased code of the current country, so the country must
     * be set before this runs for its formatting to apply.
     */
    private fun setupPhoneFormatting() {
        val mobileNumberEditText = mobileNumberEditText
        mobileNumberEditText.addTextChangedListener(
                PhoneNumberFormattingTextWatcher(
                        country?.code?.toUpperCase(Locale.getDefault())
                )
        )
    }

    /**
     * Does nothing unless the model carries a country. Otherwise it replaces the number onCreate
     * already set with sanitizedMobileNumber, restores the organization key, and reports both to
     * the presenter so the button state and selection match the prefill.
     */
    private fun populateFromModel(model: RegisterUserModel) {
        if (model.country != null) {
            country = model.country

            setupPhoneFormatting()

            prefixTextView.text = model.country?.prefix
            countryTextView.text = model.country?.name
            mobileNumberEditText.setText(model.sanitizedMobileNumber)
            setCountryCode(model.selectedOrganization!!)
            presenter.onMobileNumberChanged(mobileNumberEditText.text.toString(), country?.code!!)
            presenter.selectCountry(getCountryCode())
        }
    }

    /**
     * Clicks are re-enabled here because the continue handler turns them off before asking the
     * presenter.
     */
    override fun showError(errorMessageViewModel: ErrorMessageViewModel) {
        continueButton.isClickable = true
        DialogHelper.createDialog(this, getString(errorMessageViewModel.errorMessageId), R.string.app_name, android.R.drawable.ic_dialog_alert)
                .show()
    }

    override fun onCountrySelected(country: Country) {
        this.country = country
        prefixTextView.text = country.prefix
        countryTextView.text = country.name
        setCountryCode(country.code)
        presenter.selectCountry(country.code)
    }

    override fun getCountries(): List<Country> {
        val countryList = CountryHelper.getCountryList(this)

        return countryList.countries
    }

    override fun showMobileInfoDialog() {
        continueButton.isClickable = true
        val confirmDialogViewModel = ConfirmDialogViewModel(getString(R.string.mobile_number), getString(R.string.mobile_format_incorrect), null, getString(R.string.action_ok), "", null, false)
        ConfirmDialogFragment(confirmDialogViewModel).show(supportFragmentManager, "CustomConfirmDialogFragment")
    }

    /**
     * The keyboard is hidden first so it does not cover the progress overlay.
     */
    override fun showProgress() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        progressLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressLayout.visibility = View.GONE
    }

    override fun proceedRegistration(registrationRoute: RegistrationRoute, model: RegisterUserModel) {
        navigator().navigateToRegistrationRoute(registrationRoute, model)
    }

    /**
     * isSelected stores the presenter's validity verdict, and the continue handler reads it back
     * for onContinueClicked. The button stays clickable and enabled either way, so taps on an
     * inactive button still reach the presenter.
     */
    override fun updateContinueButton(isActive: Boolean, background: Int, textColor: Int) {
        continueButton.background = ContextCompat.getDrawable(this, background)
        continueButton.setTextColor(ContextCompat.getColor(this, textColor))
        continueButton.isSelected = isActive
        continueButton.isClickable = true
        continueButton.isEnabled = true
    }

    /**
     * Clears the background and resets the description on all three radio buttons, then highlights
     * only checkId. For example, Canada's id gives that button the flag drawable and a description
     * made of organization_name_body, a space and the given text.
     */
    override fun updateCountrySelection(checkId: Int, contentDescriptionTextId: Int) {
        radioButtonCountryUs.background = null
        radioButtonCountryUs.contentDescription = getString(R.string.country_name_us)
        radioButtonCountryCanada.background = null
        radioButtonCountryCanada.contentDescription = getString(R.string.country_name_canada)
        radioButtonCountryOther.background = null
        radioButtonCountryOther.contentDescription = getString(R.string.country_name_other)
        val radioButton = findViewById<RadioButton>(checkId)
        radioButton.background = ContextCompat.getDrawable(this, R.drawable.radio_button_organization_flag)
        radioButton.isChecked = true
        radioButton.contentDescription = getString(R.string.organization_name_body) + " " + getString(contentDescriptionTextId)
    }

    override fun openScreen() {
        LocationSettingsHelper.openSettings(this)
    }

    /**
     * Order matters: injection, attaching the view, reading extras, then loadDefaultCountry before
     * populateFromModel, so that a model's country, applied later, takes the place of the default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_mobile_number)
        initInjection()
        presenter.attachView(this)
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            val data = bundle["registerMobileNumberModel"]
            if (data != null) {
                registerUserModel = data as RegisterUserModel
            }
        }

        if (registerUserModel != null) {
            mobileNumberEditText.setText(registerUserModel!!.phoneNumber)
        }
        presenter.loadDefaultCountry()
        registerUserModel?.let { populateFromModel(it) }
        setupPhoneFormatting()
        // For each text change, the presenter receives the number and country code. The length
        // filter is then rebuilt from getMaxLength for the current text, so the limit can change
        // as the user types.
        disposables.b(g_2.b(mobileNumberEditText).l0(Consumer {
            presenter.onMobileNumberChanged(it.toString(), country?.code!!)
            mobileNumberEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(presenter.getMaxLength(it.toString())))
        }))
        // Taps on the country group, the prefix or the flag image open country selection with the
        // current country, which may be null.
        disposables.b(Observable.a0(
                b_2.a(countryGroup),
                b_2.a(prefixTextView),
                b_2.a(selectCountryImageView)
        )
                .w0(300, TimeUnit.MILLISECONDS)
                .l0(Consumer { navigator().openCountrySelection(country) }))
        // The info icon shows the same format dialog the presenter can trigger.
        disposables.b(b_2.a(mobileInfo).l0(Consumer { showMobileInfoDialog() }))

        // Each organization radio button stores its country code and passes it on to the presenter
        disposables.b(Observable.a0(
                b_2.a(radioButtonCountryOther).Y { setCountryCode("US_OTHER"); getCountryCode() },
                b_2.a(radioButtonCountryCanada).Y { setCountryCode("CA"); getCountryCode() },
                b_2.a(radioButtonCountryUs).Y { setCountryCode("US"); getCountryCode() }
        )
                .l0(Consumer {
                    presenter.selectCountry(it)
                }))

        // A tap does nothing without a country. Otherwise clicks are disabled until showError,
        // showMobileInfoDialog, updateContinueButton or onResume turns them back on.
        disposables.b(
                b_2.a(continueButton)
                        .w0(300, TimeUnit.MILLISECONDS)
                        .l0(Consumer {
                            country?.let {
                                continueButton.isClickable = false
                                presenter.onContinueClicked(continueButton.isSelected, mobileNumberEditText.text.toString(), it)
                            }
                        })
        )
        // Tapping the root view hides the keyboard.
        disposables.b(
                b_2.c(root).l0(Consumer {
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                })
        )

        // Makes screen readers announce each organization radio button as clickable.
        AccessibilityUtils.setAccessibilityAction(radioButtonCountryUs, AccessibilityNodeInfo.ACTION_CLICK)
        AccessibilityUtils.setAccessibilityAction(radioButtonCountryCanada, AccessibilityNodeInfo.ACTION_CLICK)
        AccessibilityUtils.setAccessibilityAction(radioButtonCountryOther, AccessibilityNodeInfo.ACTION_CLICK)
        // Runs last, after every subscription exists, so presenter callbacks find a fully wired
        // screen.
        presenter.onViewCreated()
    }

    // Sends the user to the home screen instead of leaving the registration flow
    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Tears down the subscriptions and detaches the presenter so that neither outlives the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.f()
        presenter.detachView()
    }

    /**
     * Continue is re-enabled when the user returns, for instance from the next registration step,
     * since the tap that left this screen disabled it.
     */
    override fun onResume() {
        continueButton.isEnabled = true
        continueButton.isClickable = true
        super.onResume()
    }

    /**
     * Receives the country picked on the selection screen through the bus tag
     * COUNTRY_SELECTED_TAG. Unlike onCountrySelected, it also resends the current number so
     * validity is checked against the new country. It replaces countryCode with country.code,
     * which drops any earlier radio-button organization key such as "US_OTHER".
     */
    @Subscribe(tags = [Tag("COUNTRY_SELECTED_TAG")])
    fun updateCountry(country: Country) {
        this.country = country
        prefixTextView.text = country.prefix
        countryTextView.text = country.name
        setCountryCode(country.code)
        presenter.onMobileNumberChanged(mobileNumberEditText.text.toString(), country.code)
        presenter.selectCountry(country.code)
    }
}
