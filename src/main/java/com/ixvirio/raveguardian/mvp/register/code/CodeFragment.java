/*
 * Runs the confirmation code page in one of two modes, chosen by whether an e-mail address came in
 * the arguments. In the phone mode the terms checkbox must be ticked. In the e-mail mode the terms
 * count as accepted, and the phone code that was already confirmed travels along. The view wires
 * the code input, the terms checkbox and the throttled submit and resend buttons to CodePresenter,
 * which drives the continue button's look, the resend countdown and the outcome. When the
 * presenter's routeTo emits a page, the fragment builds a route with the number, a code and an
 * address and passes it to RegisterActivity.nextPage.
 */
package com.ixvirio.raveguardian.mvp.register.code;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.altevan.helpers.KeyboardUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.RegisterDataTitle.RegisterData;
import com.ixvirio.raveguardian.data.localStorage.EncryptionStorage;
import com.ixvirio.raveguardian.databinding.FragmentCodeValidationBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.domain.EncryptionHeaderUsecase;
import com.ixvirio.raveguardian.model.AppDetails;
import com.ixvirio.raveguardian.model.ConfirmCode;
import com.ixvirio.raveguardian.mvp.register.BaseRegisterFragment;
import com.ixvirio.raveguardian.mvp.register.RegisterActivity;
import com.ixvirio.raveguardian.mvp.register.mobile.data.Confirm;
import com.ixvirio.raveguardian.mvp.routing.Router;
import com.ixvirio.raveguardian.mvp.terms.TermsActivity;
import com.ixvirio.raveguardian.utils.logging.Analytics;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * The code sent to the phone number (or, when the organisation asks for it, to the e-mail address): the user
 * types it, accepts the terms, and the server's answer names the next registration page.
 */
public class CodeFragment extends BaseRegisterFragment implements CodeView, RegisterActivity.RegisterDataInterface {

    /**
     * The input filter stops typing at six characters; each change is still handed to the
     * presenter, which judges the code.
     */
    private static final int CONFIRMATION_CODE_LENGTH = 6;

    /**
     * Which of these argument keys are present decides the mode: newInstanceWithEmail sets the
     * e-mail address and the confirmed code but no formatted number.
     */
    private static final String PHONE_NUMBER = "phone_number";
    private static final String FORMATTED_NUMBER = "formatted_number";
    private static final String CONFIRM_CODE = "confirm_code";
    private static final String EMAIL = "email";

    private FragmentCodeValidationBinding screen;
    private CodePresenter presenter;

    private String phoneNumber;
    private String formattedNumber;
    private String confirmationCode;
    private String email;

    /**
     * The code texted to the phone number.
     */
    public static CodeFragment newInstance(String phoneNumber, String formattedNumber) {
        Bundle args = new Bundle();
        args.putString(PHONE_NUMBER, phoneNumber);
        args.putString(FORMATTED_NUMBER, formattedNumber);
        CodeFragment fragment = new CodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The code sent to the organisation e-mail address, once the phone number's code was confirmed.
     */
    public static CodeFragment newInstanceWithEmail(String phoneNumber, String confirmationCode, String email) {
        Bundle args = new Bundle();
        args.putString(PHONE_NUMBER, phoneNumber);
        args.putString(CONFIRM_CODE, confirmationCode);
        args.putString(EMAIL, email);
        CodeFragment fragment = new CodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = Objects.requireNonNull(getArguments());
        phoneNumber = args.getString(PHONE_NUMBER);
        // In the e-mail mode no formatted number is given, so the raw phone number is used for
        // display and resends.
        formattedNumber = args.getString(FORMATTED_NUMBER, phoneNumber);
        confirmationCode = args.getString(CONFIRM_CODE);
        email = args.getString(EMAIL);

        presenter = new CodePresenter(this, mApi, Injection.net().provideApiServiceNoToken(),
                new EncryptionHeaderUsecase(EncryptionStorage.getInstance(getContext())));
        getLifecycle().addObserver(presenter);

        // Observed with this fragment as owner, so delivery stops once the fragment is destroyed;
        // a null page is skipped.
        presenter.routeTo.observe(this, nextPage -> {
            if (nextPage == null) return;
            // In the e-mail mode the route carries the phone code confirmed earlier and the
            // address. In the phone mode it carries the code just typed and an empty address; for
            // example, with 123456 typed the route gets 123456 and "".
            RegisterActivity.nextPage(new Router.Route(nextPage, phoneNumber,
                    isEmailCode() ? confirmationCode : screen.codeInput.getText().toString(),
                    isEmailCode() ? email : ""));
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_code_validation, container, false);
        return screen.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.hideSensitiveView(screen.codeInput);

        // setFilters replaces any filters set in the layout, so the six-character limit is the
        // only one.
        screen.codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONFIRMATION_CODE_LENGTH)});
        screen.codeSubmit.setText(R.string.action_continue);
        screen.codeResend.setText(R.string.code_resend);
        // Stays hidden until codeHasNotArrived shows it.
        screen.codeResend.setVisibility(View.GONE);

        if (isEmailCode()) {
            // The terms were accepted with the phone number's code
            screen.termsCheckBox.setVisibility(View.GONE);
            screen.termsTextView.setVisibility(View.GONE);
            // The terms count as accepted here, so only the code decides whether continue is
            // enabled.
            presenter.acceptTerms(true);
        } else {
            setupTermsText();
            RxCompoundButton.checkedChanges(screen.termsCheckBox)
                    .doOnSubscribe(disposables::add)
                    .subscribe(checked -> {
                        presenter.acceptTerms(checked);
                        // The current text is passed again because ticking the box fires no text
                        // change, and the presenter has to judge the button with the new terms
                        // state.
                        presenter.confirmationCodeTextListener(screen.codeInput.getText().toString());
                    });
        }

        // textChanges emits the current text as soon as it is subscribed, so the button state is
        // set once right away.
        RxTextView.textChanges(screen.codeInput)
                .doOnSubscribe(disposables::add)
                .subscribe(code -> presenter.confirmationCodeTextListener(code.toString()));

        // throttleFirst drops any further taps within a second of one that got through, so a
        // double tap submits only once.
        RxView.clicks(screen.codeSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnSubscribe(disposables::add)
                .subscribe(click -> submitPressed());

        RxView.clicks(screen.codeResend)
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnSubscribe(disposables::add)
                .subscribe(click -> resendPressed());

        // Called on every view creation, including a return to this page from the back stack.
        presenter.startTimer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK from the terms screen ticks the box, which runs the checkedChanges subscriber above
        // just as a tap would. The screen check covers a result that arrives when no view exists.
        if (requestCode == TermsActivity.REQUEST_CODE_TERMS && resultCode == Activity.RESULT_OK && screen != null) {
            screen.termsCheckBox.setChecked(true);
        }
    }

    private boolean isEmailCode() {
        // Any non-null e-mail argument selects the e-mail mode; every branch between the two modes
        // reads this.
        return email != null;
    }

    /**
     * "I accept the terms and conditions", the last words linking to the terms screen.
     */
    private void setupTermsText() {
        String terms = getString(R.string.terms_and_condition);
        String full = getString(R.string.terms, terms);
        // The link covers the tail of the full sentence, so it is only right when the terms
        // template places the link words last. For example, a 30-character sentence whose last 20
        // characters are the link words gives start 10.
        int start = full.length() - terms.length();

        SpannableStringBuilder text = new SpannableStringBuilder(full);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TermsActivity.start(Objects.requireNonNull(getActivity()));
            }
        }, start, full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.BLUE), start, full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        screen.termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        screen.termsTextView.setText(text);
    }

    private void submitPressed() {
        // The continue state set by continueButtonEnable lives in isSelected, not isEnabled. The
        // button stays clickable, so taps while it is not selected are ignored here.
        if (!screen.codeSubmit.isSelected()) return;
        KeyboardUtils.hideKeyboard(screen.codeInput);
        String code = screen.codeInput.getText().toString();
        // The e-mail mode sends the earlier phone code with the address and puts the typed code
        // last; the phone mode sends the typed code as the confirmation code.
        presenter.submitCode(isEmailCode()
                ? new ConfirmCode(phoneNumber, confirmationCode, email, code)
                : new ConfirmCode(phoneNumber, code, null, null));
    }

    private void resendPressed() {
        // Hidden at once, so the user cannot ask again before the answer comes.
        screen.codeResend.setVisibility(View.GONE);
        // The e-mail mode resends to the address along with the confirmed phone code; the phone
        // mode builds a Confirm from the number and its formatted form.
        if (isEmailCode()) {
            presenter.resendCode(new ConfirmCode(phoneNumber, confirmationCode, email, null));
        } else {
            Confirm confirm = new Confirm();
            confirm.setPhoneNumber(phoneNumber);
            confirm.setFormattedPhoneNumber(null, formattedNumber);
            presenter.resendCode(confirm);
        }
    }

    @Override
    public void continueButtonEnable(boolean enable) {
        // Skipped once detached, since the drawables and colours need a context.
        if (getContext() == null) return;
        screen.codeSubmit.setSelected(enable);
        screen.codeSubmit.setBackground(ContextCompat.getDrawable(getContext(),
                enable ? R.drawable.button_enabled_background : R.drawable.button_disabled_background));
        screen.codeSubmit.setTextColor(ContextCompat.getColor(getContext(),
                enable ? R.color.white : R.color.transparent_white));
    }

    @Override
    public void onSuccessfulCodeResend() {
        if (getContext() == null) return;
        Toast.makeText(getContext(), R.string.code_resent, Toast.LENGTH_SHORT).show();
        // A successful resend starts the countdown again.
        presenter.resetTimer();
    }

    @Override
    public void onFailedActivation() {
        notificationMessage(R.string.code_not_valid);
    }

    @Override
    public void codeHasNotArrived() {
        // These presenter callbacks can arrive after the fragment has left its activity; isAdded
        // stops them touching the views then.
        if (!isAdded()) return;
        screen.resendCodeCountdown.setText(R.string.code_has_not_arrived);
        screen.codeResend.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateSecondsUntilResend(long timeUntilCompletion) {
        if (!isAdded()) return;
        // The value is put into the countdown text as it is passed.
        screen.resendCodeCountdown.setText(getString(R.string.code_resend_countdown, timeUntilCompletion));
    }

    /**
     * The app details carry no code to fill in: the user types the code received.
     */
    @Override
    public void updateCode(AppDetails details) {
    }

    @Override
    public void notificationMessage(Throwable throwable) {
        // Shows the throwable's message through the string overload.
        notificationMessage(throwable.getMessage());
    }

    @NonNull
    @Override
    public RegisterData getTitle() {
        return new RegisterData(true, getString(R.string.code_title));
    }

    @NonNull
    @Override
    public RegisterData getMessage() {
        // The header names the address in the e-mail mode and the formatted number in the phone
        // mode.
        return new RegisterData(true, isEmailCode()
                ? getString(R.string.code_message_email, email)
                : getString(R.string.code_message_phone, formattedNumber));
    }
}
