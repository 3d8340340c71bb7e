/*
 * Runs the new account page. It fills in the phone number from the arguments and any stored
 * organisation e-mail address. It feeds the presenter streams of a combined name, the phone field,
 * the e-mail field and two constant empty values. The presenter switches the continue button
 * through enableButton. A continue tap reaches registerUserPressed only while the button is
 * selected; the presenter then reads the fields through collectData and, on success, calls
 * openDashboard to start the home screen.
 */
package com.ixvirio.raveguardian.mvp.register.createUser;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.helpers.KeyboardUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.RegisterDataTitle.RegisterData;
import com.ixvirio.raveguardian.data.localStorage.EncryptionStorage;
import com.ixvirio.raveguardian.data.myProfile.AccountDataStorage;
import com.ixvirio.raveguardian.data.register.RegisterDatasource;
import com.ixvirio.raveguardian.databinding.FragmentRegisterUserBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.domain.EncryptionHeaderUsecase;
import com.ixvirio.raveguardian.model.Account;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;
import com.ixvirio.raveguardian.mvp.register.BaseRegisterFragment;
import com.ixvirio.raveguardian.mvp.register.RegisterActivity;
import com.ixvirio.raveguardian.utils.StringUtils;
import com.ixvirio.raveguardian.utils.logging.Analytics;
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils;

import io.reactivex.Observable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * A new account, for a phone number the organisation does not know yet: the user's name and e-mail address.
 */
public class RegisterUserFragment extends BaseRegisterFragment implements RegisterUserView,
        RegisterActivity.RegisterDataInterface {

    private FragmentRegisterUserBinding screen;
    private RegisterUserPresenter presenter;
    private String phoneNumber;

    public static RegisterUserFragment newInstance(String phoneNumber, String confirmationCode) {
        Bundle args = new Bundle();
        args.putString("phone_number", phoneNumber);
        args.putString("confirm_code", confirmationCode);
        RegisterUserFragment fragment = new RegisterUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull fails fast when the page was created without newInstance.
        phoneNumber = Objects.requireNonNull(getArguments()).getString("phone_number");
        // mApi comes from the base register page; the session, the preferences, the encryption
        // header use case and the account storage all go to the presenter for the account
        // creation.
        presenter = new RegisterUserPresenter(this, mApi,
                Injection.cases().getUserSession(),
                PreferenceUtils.getInstance(getContext()),
                new EncryptionHeaderUsecase(EncryptionStorage.getInstance(getContext())),
                new AccountDataStorage(getContext()));
        getLifecycle().addObserver(presenter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_register_user, container, false);
        return screen.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.hideSensitiveViews(screen.registerFirstName, screen.registerLastName,
                screen.registerPhoneNumber, screen.registerEmail);

        // The number is shown so that it feeds the phone text stream below; collectData still
        // takes the number from the arguments, not from this field.
        screen.registerPhoneNumber.setText(phoneNumber);
        // The organisation e-mail address given on the way here, if any
        screen.registerEmail.setText(new RegisterDatasource(view.getContext()).getEmail());

        // The name counts once both its parts are given
        Observable<CharSequence> name = Observable.combineLatest(
                RxTextView.textChanges(screen.registerFirstName),
                RxTextView.textChanges(screen.registerLastName),
                (first, last) -> StringUtils.isBlank(first) || StringUtils.isBlank(last) ? "" : first + " " + last);
        // The account is tied to the phone number: there is no password to give
        presenter.observeTextChanges(name,
                RxTextView.textChanges(screen.registerPhoneNumber),
                RxTextView.textChanges(screen.registerEmail),
                Observable.just(""), Observable.just(""));

        // The button starts in the off look.
        enableButton(false);
        RxView.clicks(screen.registerContinue)
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnSubscribe(disposables::add)
                .subscribe(click -> {
                    // The button stays clickable, so a tap while it is not selected is dropped
                    // here instead of registering.
                    if (!screen.registerContinue.isSelected()) return;
                    KeyboardUtils.hideKeyboard(screen.registerContinue);
                    presenter.registerUserPressed();
                });
    }

    @Override
    public void enableButton(boolean enable) {
        if (getContext() == null) return;
        screen.registerContinue.setSelected(enable);
        screen.registerContinue.setBackground(ContextCompat.getDrawable(getContext(),
                enable ? R.drawable.button_enabled_background : R.drawable.button_disabled_background));
        screen.registerContinue.setTextColor(ContextCompat.getColor(getContext(),
                enable ? R.color.white : R.color.transparent_white));
    }

    @Override
    public Account collectData() {
        // The names and the e-mail address are trimmed. The phone number comes from the arguments,
        // so edits to the phone field do not reach the account.
        return new Account(screen.registerFirstName.getText().toString().trim(),
                screen.registerLastName.getText().toString().trim(),
                phoneNumber,
                screen.registerEmail.getText().toString().trim());
    }

    @Override
    public void openDashboard() {
        // The presenter's answer can arrive after the page has been detached; no home screen is
        // started then.
        if (!isAdded()) {
            return;
        }
        HomeActivity.start(getActivity());
    }

    @NonNull
    @Override
    public RegisterData getTitle() {
        return new RegisterData(true, getString(R.string.register_user_title));
    }

    @NonNull
    @Override
    public RegisterData getMessage() {
        return new RegisterData(true, getString(R.string.register_user_message));
    }
}
