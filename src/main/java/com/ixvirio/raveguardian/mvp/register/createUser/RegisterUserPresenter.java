/*
 * Registers a new account and checks the sign-up form as the user types. registerUserPressed reads
 * the form through the view and sends it to the account endpoint. A response whose body carries an
 * error flag counts as a failure. Otherwise the response goes through the encryption header use
 * case, and only then is the profile stored, the session logged in and the dashboard opened.
 * observeTextChanges joins the latest values of five form fields into one flag that enables or
 * disables the register button.
 */
package com.ixvirio.raveguardian.mvp.register.createUser;

import android.annotation.SuppressLint;
import android.util.Patterns;

import com.appsee.Appsee;
import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.data.myProfile.AccountDataStorage;
import com.ixvirio.raveguardian.domain.EncryptionHeaderUsecase;
import com.ixvirio.raveguardian.model.Account;
import com.ixvirio.raveguardian.model.Profile;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;
import com.ixvirio.raveguardian.utils.StringUtils;
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

public class RegisterUserPresenter extends RxPresenter<RegisterUserView> {

    private final ApiService apiService;
    private final UserSession userSession;
    private PreferenceUtils preferenceUtils;
    private final EncryptionHeaderUsecase encryptionHeaderUsecase;
    private AccountDataStorage accountDataStorage;

    public RegisterUserPresenter(RegisterUserView view, ApiService apiService, UserSession userSession,
                                 PreferenceUtils utils, EncryptionHeaderUsecase edHeader, AccountDataStorage accountDataStorage) {
        super(view);
        this.apiService = apiService;
        this.userSession = userSession;
        this.preferenceUtils = utils;
        this.encryptionHeaderUsecase = edHeader;
        this.accountDataStorage = accountDataStorage;
    }

    /**
     * Progress is shown before the request. doAfterTerminate hides it once the account call and
     * the error check finish; because that step sits ahead of the header handling, hiding the
     * spinner does not wait for the header step.
     */
    @SuppressLint("CheckResult")
    void registerUserPressed() {
        getView().showProgressView(true);
        Account account = getView().collectData();
        apiService
                .newAccount(account)
                .compose(this::applySchedulers)
                .flatMap(response -> {
                    // A body that reports an error becomes a failure carrying the server's
                    // message, so it reaches the error callback instead of the success path.
                    if (response.body().isError()) {
                        return Single.error(new Throwable(response.body().getMessage()));
                    }
                    return Single.just(response);
                })
                .doAfterTerminate(() -> {
                    getView().showProgressView(false);
                })
                .flatMap(encryptionHeaderUsecase::handle)
                .subscribe(successResponse -> {
                    // The stored profile is built from the form data the user entered, not from
                    // the server response.
                    Profile profile = Profile.newInstance(account);
                    preferenceUtils.storeProfileInformation(profile, accountDataStorage);
                    userSession.login();
                    // Tags the analytics session with the phone number that was just registered.
                    Appsee.setUserId(account.getPhoneNumber());
                    getView().openDashboard();
                }, error -> {
                    // Both the server's error message and transport errors end up here and are
                    // shown as a notification.
                    getView().notificationMessage(error.getMessage());
                });
    }

    /**
     * combineLatest emits nothing until every one of the five streams has produced a value, then
     * re-evaluates on each later change to any field.
     */
    @SuppressLint("CheckResult")
    void observeTextChanges(Observable<CharSequence> name, Observable<CharSequence> phoneNumber,
                            Observable<CharSequence> email, Observable<CharSequence> password, Observable<CharSequence> passwordConfirm) {
        Observable.combineLatest(name, phoneNumber, email, password, passwordConfirm,
                (_name, _phoneNumber, _email, _password, _passwordConfirm) -> {
                    final boolean nameValid = !StringUtils.isBlank(_name);
                    final boolean phoneNumberValid = !StringUtils.isBlank(_phoneNumber);
                    final boolean emailValid = !StringUtils.isBlank(_email) && Patterns.EMAIL_ADDRESS.matcher(_email.toString()).matches();
                    final boolean passwordValid = !StringUtils.isBlank(_password) && _password.toString().length() > 0;
                    final boolean passwordsMatch = _password.toString().equals(_passwordConfirm.toString());

                    return nameValid && phoneNumberValid && emailValid;
                })
                .doOnSubscribe(this::manageViewDisposables)
                .subscribe(valid -> getView().enableButton(valid), Throwable::printStackTrace);
    }

}
