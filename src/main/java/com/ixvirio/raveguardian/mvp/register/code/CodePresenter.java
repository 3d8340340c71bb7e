/*
 * Drives the confirmation-code screen of registration. It enables the continue button from the
 * code length and accepted terms, and runs a countdown that tells the view when a code can be
 * resent. It sends confirm or resend requests through the API and reports their results back
 * through CodeView calls. A successful confirmation stores encryption headers and then publishes
 * the next page in routeTo for an observer to navigate. Every request path shares one timer, which
 * is stopped before each resend and whenever the lifecycle owner stops.
 */
package com.ixvirio.raveguardian.mvp.register.code;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.domain.EncryptionHeaderUsecase;
import com.ixvirio.raveguardian.domain.test.EspressoIdlingResource;
import com.ixvirio.raveguardian.domain.timer.CountDownTimer;
import com.ixvirio.raveguardian.domain.timer.Timer;
import com.ixvirio.raveguardian.model.ConfirmCode;
import com.ixvirio.raveguardian.model.ViewApp;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;
import com.ixvirio.raveguardian.mvp.register.mobile.data.Confirm;

import timber.log.Timber;

public class CodePresenter extends RxPresenter<CodeView> {
    private static final int CONFIRMATION_CODE_LENGTH = 6;
    /**
     * Carries the next page name from a successful submitCode; it is reset to null in onDestroy,
     * so observers must expect a null value.
     */
    MutableLiveData<String> routeTo = new MutableLiveData<>();

    private ApiService mApiService;
    private ApiService mApiServiceNoAuth;
    private final EncryptionHeaderUsecase encryptionHeaderUsecase;

    private Timer resendCodeTimer;
    private boolean acceptedTerms;

    CodePresenter(CodeView view, ApiService api, ApiService apiNoAuth, EncryptionHeaderUsecase usecase) {
        super(view);

        mApiService = api;
        mApiServiceNoAuth = apiNoAuth;
        encryptionHeaderUsecase = usecase;

        // Each elapsed unit and the expiry are forwarded to the view; errors raised by the timer
        // are dropped.
        resendCodeTimer = new CountDownTimer() {
            @Override
            public void onTimeExpired() {
                getView().codeHasNotArrived();
            }

            @Override
            public void onTimeUnitElapsed(Long timeUntilCompletion) {
                getView().updateSecondsUntilResend(timeUntilCompletion);
            }

            @Override
            public void onErrorOccurred(Throwable ex) {
            }
        };
    }

    void confirmationCodeTextListener(String code) {
        // The button is enabled only for exactly six characters with terms accepted. For example,
        // "12345" disables it, and so does a six-digit code before acceptTerms(true). acceptTerms
        // itself does not re-run this check.
        if (code.length() == CONFIRMATION_CODE_LENGTH && acceptedTerms) {
            getView().continueButtonEnable(true);
        } else {
            getView().continueButtonEnable(false);
        }
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        routeTo.setValue(null);
    }

    void resendCode(Confirm confirm) {
        // The countdown is halted before the request, and nothing in this method restarts it.
        resendCodeTimer.stop();
        // The idling counter is raised before subscribing and lowered in doFinally, which runs on
        // success, error or disposal, so Espresso tests wait for the call.
        EspressoIdlingResource.increment();
        mApiService.registerPhoneNumber(confirm)
                .compose(completable -> applySchedulers(completable))
                .doFinally(EspressoIdlingResource::decrement)
                .subscribe(() -> {
                    viewAppDetails(confirm.getPhoneNumber());
                    getView().onSuccessfulCodeResend();
                }, getView()::notificationMessage);
    }

    /**
     * Resends by calling the confirm endpoint with the given code object; success and failure are
     * reported the same way as in the phone-number overload.
     */
    void resendCode(ConfirmCode confirmationCode) {
        resendCodeTimer.stop();
        EspressoIdlingResource.increment();
        mApiService.confirm(confirmationCode)
                .compose(single -> applySchedulers(single))
                .doFinally(EspressoIdlingResource::decrement)
                .subscribe(responseModelResponse -> {
                    viewAppDetails(confirmationCode.getPhoneNumber());
                    getView().onSuccessfulCodeResend();
                }, getView()::notificationMessage);
    }

    // Intentionally a no-op: app details are not fetched.
    void viewAppDetails(String phoneNumber) {
    }


    /**
     * Updates the view only when the response carries app details; a null app leaves the screen
     * unchanged.
     */
    private void handleAppDetails(ViewApp appDetailsResponse) throws Exception {
        if (appDetailsResponse.getApp() == null) {
            return;
        }
        getView().updateCode(appDetailsResponse.getApp());
    }

    private void handleAppDetailsError(Throwable throwable) throws Exception {
        Timber.e(throwable);
        getView().notificationMessage(R.string.error_something_went_wrong);
    }

    /**
     * Progress is shown first and hidden again in both the success and the error callback.
     */
    void submitCode(ConfirmCode code) {
        getView().showProgressView(true);
        // isValidResponse can drop the response, turning the call into a Maybe that completes
        // without calling either subscribe callback.
        mApiService.confirm(code)
                .filter(this::isValidResponse)
                .doOnEvent((responseModelResponse, throwable) -> {
                    // A body that reports failure is turned into an exception carrying the server
                    // message, so it reaches the error callback and onFailedActivation.
                    if(!responseModelResponse.body().isSuccess()){
                        throw new RuntimeException(responseModelResponse.body()
                                .getMessage()
                        );
                    }
                })
                .compose(this::applySchedulers)
                .subscribe(response -> {
                    getView().showProgressView(false);
                    if (response.body().isSuccess()) {
                        // Headers are handled before the next page is posted; postValue allows
                        // this callback to run off the main thread.
                        encryptionHeaderUsecase.handle(response);


                        routeTo.postValue(response.body().getNextPage());
                    }
                }, throwable -> {
                    getView().showProgressView(false);
                    getView().onFailedActivation();
                    throwable.printStackTrace();
                });
    }

    void startTimer() {
        resendCodeTimer.start();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        super.onStop(owner);
        // The countdown stops whenever the owner stops; startTimer or resetTimer has to be called
        // to run it again.
        resendCodeTimer.stop();
    }

    void resetTimer() {
        resendCodeTimer.restart();
    }

    void stopTimer() {
        resendCodeTimer.stop();
    }

    public void acceptTerms(boolean hasAcceptedTerms) {
        acceptedTerms = hasAcceptedTerms;
    }
}
