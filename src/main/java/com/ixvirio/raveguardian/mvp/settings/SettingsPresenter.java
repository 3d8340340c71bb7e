/*
 * Drives the settings screen. On start it begins separate asynchronous loads for the profile,
 * branding, remote settings, organizations, the site list and the selected site, and each one
 * pushes its result into the SettingsView. The settings response is cached in remoteSettings and
 * saved to preferences. On back press the user's current radius and quiet-hours choices are
 * compared with that cache, so the screen either closes at once or posts the changed settings
 * first. Quiet-hours values pass between stored values and UI positions through two offset-by-one
 * converters. Navigation to sites or organizations is checked first against the timer state, then
 * against a ticket-status request and the chat banner.
 */
package com.ixvirio.raveguardian.mvp.settings;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.data.TicketStatus;
import com.ixvirio.raveguardian.data.branding.BrandingRepository;
import com.ixvirio.raveguardian.data.siteLocation.SiteLocalStorage;
import com.ixvirio.raveguardian.model.SettingsModel;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;
import com.ixvirio.raveguardian.mvp.home.locationUpdatesStates.ChatBanner;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils;

import io.reactivex.Single;

import retrofit2.Response;

class SettingsPresenter extends RxPresenter<SettingsView> {

    private final ApiService apiService;
    /**
     * Last settings received from the server. It stays null until getSettings succeeds, and
     * backPressed treats null as nothing to compare and simply closes.
     */
    private SettingsModel remoteSettings;
    private PreferenceUtils mPreferenceUtils;
    private SiteLocalStorage mSiteLocalStorage;
    private BrandingRepository brandingRepository;

    SettingsPresenter(SettingsView view,
                      PreferenceUtils preferenceUtils,
                      SiteLocalStorage siteLocalStorage,
                      BrandingRepository brandingRepository,
                      ApiService apiService) {
        super(view);
        this.mPreferenceUtils = preferenceUtils;
        this.mSiteLocalStorage = siteLocalStorage;
        this.brandingRepository = brandingRepository;
        this.apiService = apiService;
    }

    /**
     * Loads the screen's data when the lifecycle owner starts.
     *
     * @param owner lifecycle owner
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        super.onStart(owner);
        // These five loads start one after another but run asynchronously, so their view callbacks
        // can arrive in any order.
        updateOrganizationInfo();
        getSettings();
        getAssignedOrganizations();
        getSiteLocations();
        updateSiteLocation();
    }

    private void getSettings() {
        // The dialog is hidden again by doOnTerminate on both success and error.
        getView().showProgressDialog(true);
        // In RxJava 2 a mapper that returns null emits an error, so a response with a null body
        // reaches the error branch and shows the generic message.
        apiService.getSettings()
                .map(Response::body)
                .compose(SettingsPresenter.this::applySchedulers)
                .doOnTerminate(() -> getView().showProgressDialog(false))
                .subscribe(remoteSettings -> {
                    // Cached so that backPressed can compare the user's edits against the values
                    // loaded here.
                    this.remoteSettings = remoteSettings;
                    getView().apply(remoteSettings);
                    mPreferenceUtils.saveSettings(remoteSettings);
                    // Start and end are converted to UI positions only when quiet hours are on.
                    if (remoteSettings.isQuietHours()) {
                        getView().updateQuietHoursStart(updatePositionInUI(remoteSettings.getQuietHoursStart()));
                        getView().updateQuietHoursEnd(updatePositionInUI(remoteSettings.getQuietHoursEnd()));
                    }

                }, e -> getView().notificationMessage(R.string.error_something_went_wrong));
    }

    @SuppressLint("CheckResult")
    void getAssignedOrganizations() {
        // Only lists with more than one organization pass the filter. Otherwise nothing reaches
        // the subscriber, no showOrganizationsView call is made and the view keeps its current
        // state.
        apiService.getOrganizations()
                .filter(domains -> domains.size() > 1)
                .compose(this::applySchedulers)
                .subscribe(items -> {
                    if (items != null && !items.isEmpty() && items.size() >= 2) {
                        getView().showOrganizationsView(true);
                    } else {
                        getView().showOrganizationsView(false);
                    }
                }, (throwable) -> {
                    getView().showError(throwable.getMessage());
                });

    }

    private void updateOrganizationInfo() {

        // Profile and branding load independently, so a failure in one does not stop the other.
        // Failures are only printed.
        Single.fromCallable(() -> mPreferenceUtils.getProfileInformation())
                .compose(this::applySchedulers)
                .subscribe(profile -> {
                    getView().updateOrgInfo(profile.getOrganizationName());
                }, Throwable::printStackTrace);

        brandingRepository.getBranding()
                .compose(this::applySchedulers)
                .subscribe(branding -> {
                    getView().updateLogo(branding.getLogo());
                }, Throwable::printStackTrace);
    }

    void backPressed(int radius, boolean isQuietHours, int quietHoursStart, int quietHoursEnd) {
        // The UI positions are converted to stored values first, so the comparison with
        // remoteSettings uses the same units.
        SettingsModel localSettings = createSettingsObject(radius, isQuietHours, quietHoursStart, quietHoursEnd);
        // Closes without posting when nothing was loaded or when all four fields match. Any
        // difference in the quiet-hours flag, start, end or radius calls postSettings, which
        // closes the screen itself when its stream completes.
        if (remoteSettings == null || localSettings == null
                || (remoteSettings.isQuietHours() == localSettings.isQuietHours()
                && remoteSettings.getQuietHoursStart() == localSettings.getQuietHoursStart()
                && remoteSettings.getQuietHoursEnd() == localSettings.getQuietHoursEnd()
                && remoteSettings.getNotificationRadius() == localSettings.getNotificationRadius())
                ) {
            getView().closeScreen();
        } else {
            postSettings(localSettings);
        }
    }

    private void getSiteLocations() {
        // Only valid responses whose body holds more than one site get through; a null body counts
        // as zero. The list is stored in preferences before the section is shown.
        apiService.getSiteLocations()
                .filter(this::isValidResponse)
                .filter(response -> ((response.body() != null ? response.body().size() : 0) > 1))
                .compose(this::applySchedulers)
                .subscribe(response -> {
                    if (response == null || response.body() == null) {
                        getView().showSiteSection(false);
                    } else {
                        mPreferenceUtils.storeSites(response.body());
                        if (response.body().size() < 2) {
                            getView().showSiteSection(false);
                        } else {
                            getView().showSiteSection(true);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    private SettingsModel createSettingsObject(int radius, boolean isQuietHours, int quietHoursStart, int quietHoursEnd) {
        // With quiet hours off, start and end are sent as 0 whatever the pickers show. With them
        // on, picker positions 0 and 22 become 1 and 23.
        if (isQuietHours) {
            return new SettingsModel(radius, true,
                    getValueFromPosition(quietHoursStart), getValueFromPosition(quietHoursEnd));
        } else {
            return new SettingsModel(radius, false, 0, 0);
        }
    }

    private void postSettings(SettingsModel model) {
        getView().showProgressDialog(true);
        apiService.postSettings(model)
                .compose(this::applySchedulers)
                .doOnTerminate(() -> getView().showProgressDialog(false))
                .doOnComplete(() -> getView().closeScreen())
                .subscribe(response -> {
                    if (!response.isSuccessful()) {
                        getView().notificationMessage(R.string.error_something_went_wrong);
                    }
                }, Throwable::printStackTrace);
    }

    public void updateSiteLocation() {
        Single.fromCallable(() -> mSiteLocalStorage.getSelectedLocation())
                .compose(this::applySchedulers)
                .subscribe(getView()::showSiteLocation, Throwable::printStackTrace);
    }

    public void sitesPressed() {
        // An active or expired timer blocks navigation with a warning before any network call is
        // made.
        if (shouldShowTimerWarning()) {
            getView().showOpenTimerSites();
            return;
        }

        // Sites open only when no ticket is active and the chat banner is inactive. If either is
        // active, the open-conversation prompt is shown instead.
        checkTicketStatus().subscribe(states -> {
            if (!isRcvOpen(states) && !isChatActive()) {
                getView().showSites();
            } else {
                getView().showOpenConversation();
            }
        }, Throwable::printStackTrace);
    }

    public Single<TicketStatus> checkTicketStatus() {
        // Progress is shown as soon as this method is called, not on subscribe. doFinally hides it
        // only once a caller has subscribed and the stream ends or is disposed.
        getView().showProgressDialog(true);
        return apiService.getTicketStatus().compose(this::applySchedulers)
                .doFinally(() -> {
                    getView().showProgressDialog(false);
                });
    }

    public boolean isRcvOpen(TicketStatus status) {
        // An active ticket is treated as an open conversation by sitesPressed and orgClick.
        return status.getActive();
    }

    public void orgClick() {
        if (shouldShowTimerWarning()) {
            getView().showOpenTimerDomain();
            return;
        }
        checkTicketStatus().subscribe(states -> {
            if (!isRcvOpen(states) && !isChatActive()) {
                getView().showOrganizations();
            } else {
                getView().showOpenConversation();
            }
        }, Throwable::printStackTrace);
    }

    public boolean shouldShowTimerWarning() {
        // Reads static timer state, so the warning does not depend on anything this presenter
        // holds.
        return TimerStoredData.isActive() || TimerStoredData.isExpired();
    }

    public boolean isChatActive() {
        return new ChatBanner().isActive();
    }

    /**
     * Converts a UI position to a stored value by adding one and wrapping: position 0 gives 1, 22
     * gives 23 and 23 gives 0.
     */
    private int getValueFromPosition(int position) {
        return position < 23 ? position + 1 : 0;
    }


    /**
     * Inverse of getValueFromPosition for values 0 to 23: value 1 gives position 0, 23 gives 22
     * and 0 gives 23.
     */
    private int updatePositionInUI(int value) {
        return value > 0 ? value - 1 : 23;
    }

}
