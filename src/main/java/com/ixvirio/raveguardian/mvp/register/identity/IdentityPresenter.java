/*
 * Loads the profile to confirm, and on confirmation accepts it on the server and signs the user
 * in. retrieveProfileInformation fetches the profile through the view's API service, caches it,
 * shows it and enables the confirm button. confirmIdentity later stores that cached profile, so
 * the load must have succeeded first. Both calls show progress while they run and report failures
 * with the same generic error message.
 */
package com.ixvirio.raveguardian.mvp.register.identity;

import com.appsee.Appsee;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.data.myProfile.AccountDataStorage;
import com.ixvirio.raveguardian.domain.UpdateDeviceValues;
import com.ixvirio.raveguardian.model.Profile;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;
import com.ixvirio.raveguardian.utils.logging.Analytics;
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils;

class IdentityPresenter extends RxPresenter<IdentityView> {

    /**
     * Set only in apply and read by confirmIdentity, so it stays null until a profile has loaded.
     */
    private Profile profile;
    private PreferenceUtils preferenceUtils;
    private final UserSession userSession;
    private final AccountDataStorage accountDataStorage;
    private final ApiService apiService;
    private final UpdateDeviceValues updateDeviceValues;

    IdentityPresenter(IdentityView view, PreferenceUtils utils, UserSession userSession, AccountDataStorage accountDataStorage, ApiService apiService, UpdateDeviceValues values) {
        super(view);
        this.preferenceUtils = utils;
        this.userSession = userSession;
        this.accountDataStorage = accountDataStorage;
        this.apiService = apiService;
        this.updateDeviceValues = values;
    }

    /**
     * Confirm the profile information, store it
     * and navigate to the home page.
     */
    void confirmIdentity() {
        getView().showProgressView(true);
        apiService
                .acceptMyProfile()
                .compose(this::applySchedulers)
                .map(body -> {
                    // An error flag in the body becomes an exception, so the error branch handles
                    // it the same way as a network failure.
                    if (body.isError()) {
                        throw new Exception();
                    }
                    // Device values are updated only after the server accepts the profile, and
                    // before the success callback runs.
                    updateDeviceValues.execute();
                    return body;
                })
                .doFinally(() -> getView().showProgressView(false))
                .subscribe(result -> {
                    // Persists the profile loaded earlier, not anything taken from this response.
                    preferenceUtils.storeProfileInformation(profile, accountDataStorage);
                    userSession.login();
                    // Tags the analytics session with the profile's first mobile number.
                    Appsee.setUserId(profile.getMobile1());
                    getView().openDashboard();
                    Analytics.trigger("Registered");
                }, error -> {
                    getView().notificationMessage(R.string.error_something_went_wrong);
                });

    }

    void retrieveProfileInformation(String mobileNumber) {
        getView().showProgressView(true);
        // The request goes through the API service the view builds, not through the one passed to
        // the constructor.
        getView()
                .buildApiService()
                .verifyProfile()
                .compose(this::applySchedulers)
                .doOnTerminate(() -> getView().showProgressView(false))
                .subscribe(this::apply, error -> getView().notificationMessage(R.string.error_something_went_wrong));
    }

    private void apply(Profile profile) {
        this.profile = profile;
        getView().apply(profile);
        // The confirm button turns on only once a profile is cached, which is what gives
        // confirmIdentity something to store.
        getView().enableButton(true);
    }
}
