/*
 * Collects the user's email address during registration and sends it, together with the phone
 * number and confirmation code passed in as arguments, to the presenter for confirmation. Input
 * flows one way: text changes and throttled button taps go to the presenter, and the presenter
 * answers through LiveData that this fragment observes to restyle the button, show progress, toast
 * errors and advance to the next page. The presenter is built lazily and tied to the fragment
 * lifecycle in onCreate, before any view exists.
 */
package com.ixvirio.raveguardian.mvp.register.email

import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.altevan.helpers.KeyboardUtils
import com.altevan.helpers.toastShort
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.api.ApiService
import com.ixvirio.raveguardian.data.RegisterDataTitle.RegisterData
import com.ixvirio.raveguardian.data.localStorage.EncryptionStorage
import com.ixvirio.raveguardian.databinding.FragmentEmailValidationBinding
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.domain.EncryptionHeaderUsecase
import com.ixvirio.raveguardian.model.ConfirmCode
import com.ixvirio.raveguardian.mvp.register.BaseRegisterFragment
import com.ixvirio.raveguardian.mvp.register.RegisterActivity
import com.ixvirio.raveguardian.mvp.routing.Router
import com.ixvirio.raveguardian.utils.getColor
import com.ixvirio.raveguardian.utils.getDrawable
import com.ixvirio.raveguardian.utils.logging.Analytics
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class EmailValidationFragment: BaseRegisterFragment(), RegisterActivity.RegisterDataInterface {

    private lateinit var screen: FragmentEmailValidationBinding

    /**
     * Null when the fragment was created without arguments or newInstance got a null phone number;
     * later calls pass "" or null through unchanged.
     */
    private val phoneNumber by lazy { arguments?.getString("phone_number") }

    private val confirmationCode by lazy { arguments?.getString("confirm_code") }

    private val presenter by lazy {
        EmailValidationPresenter(buildApiService(), EncryptionHeaderUsecase(EncryptionStorage.getInstance(context)))
    }

    override val title: RegisterData by lazy { RegisterData(true, getString(R.string.email_title)) }

    override val message: RegisterData by lazy { RegisterData(true, getString(R.string.email_message)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(presenter as LifecycleObserver)

        // This observer reads screen, which is only set in onCreateView; it is safe because
        // routeTo is only posted after a submit, which needs the inflated view.
        presenter.routeTo.observe(this as LifecycleOwner, Observer {
            // Null route, phone or code becomes "", so Router.Route always receives non-null
            // strings.
            RegisterActivity.nextPage(Router.Route(it ?: "", phoneNumber ?: "", confirmationCode ?: "", screen.emailInput.text.toString()))
        })
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_email_validation, container, false)

        // Pans the window instead of resizing it when the keyboard opens.
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Null LiveData values fall back to false or "", so each observer always gets a usable
        // value.
        presenter.enableContinueButton.observe(this as LifecycleOwner, Observer { continueButtonEnable(it ?: false) })
        presenter.showProgress.observe(this as LifecycleOwner, Observer { showProgressView(it ?: false) })
        presenter.showError.observe(this as LifecycleOwner, Observer { toastShort(this, it ?: "") })

        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.hideSensitiveView(screen.emailInput)

        // Every edit, including the initial text emitted on subscribe, is revalidated, so the
        // button state matches the field from the start.
        RxTextView.textChanges(screen.emailInput)
                .doOnSubscribe { disposables.add(it) }
                .subscribe { presenter.validateEmail(it.toString()) }

        RxView.clicks(screen.continueButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnSubscribe { disposables.add(it) }
                .subscribe { submitPressed() }
    }

    private fun submitPressed() {
        with(KeyboardUtils) { hideKeyboard() }
        presenter.submitEmailAddressPressed(ConfirmCode(phoneNumber, confirmationCode, screen.emailInput.text.toString(), null))
    }

    private fun continueButtonEnable(isEnable: Boolean) {
        // Resource lookups need a context; updates arriving after detach are ignored.
        if (context == null) return

        val buttonBackgroundRes  = if (isEnable) R.drawable.button_enabled_background else R.drawable.button_disabled_background
        val buttonTextColorRes   = if (isEnable) R.color.white else R.color.transparent_white

        screen.continueButton.background = getDrawable(buttonBackgroundRes)
        screen.continueButton.setTextColor(getColor(buttonTextColorRes))
        // Not clickable while disabled, so the click stream sees no taps until the address is
        // valid.
        screen.continueButton.isClickable = isEnable
    }

    override fun buildApiService(): ApiService = Injection.net().provideApiWithToken()

    companion object {
        @JvmStatic
        fun newInstance(phoneNumber: String?, confirmationCode: String) =
                EmailValidationFragment().apply {
                    // Keys must match those read by the lazy phoneNumber and confirmationCode
                    // properties.
                    arguments = Bundle()
                    arguments?.putString("confirm_code", confirmationCode)
                    arguments?.putString("phone_number", phoneNumber)
                }
    }
}
