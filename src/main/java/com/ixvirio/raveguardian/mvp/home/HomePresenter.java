/*
 * Presenter for the home screen. On create it loads the user's first name and asks the view to
 * send its token. Each start fetches the dashboard, refreshes the call directory and custom
 * content when their 24-hour checks pass, and polls ticket status while emergency (yellow) updates
 * run. The latest Dashboard lives in observableDashboard. Inbox edits change that object in place
 * and repost it. Alert shapes are drawn from the inbox according to saved settings. The locationOn
 * flag set by the view decides whether the camera jumps to the alerts.
 */
package com.ixvirio.raveguardian.mvp.home;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.api.MyProfileApi;
import com.ixvirio.raveguardian.data.branding.BrandingRepository;
import com.ixvirio.raveguardian.data.myProfile.AccountDataStorage;
import com.ixvirio.raveguardian.data.myProfile.ProfilePhotoStorage;
import com.ixvirio.raveguardian.domain.UpdateDeviceValues;
import com.ixvirio.raveguardian.location.LocationSettings;
import com.ixvirio.raveguardian.model.Branding;
import com.ixvirio.raveguardian.model.ContentNavigation;
import com.ixvirio.raveguardian.model.Dashboard;
import com.ixvirio.raveguardian.model.Inbox;
import com.ixvirio.raveguardian.model.SettingsModel;
import com.ixvirio.raveguardian.model.UserPhoto;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;
import com.ixvirio.raveguardian.mvp.callDirectory.model.DirectoryStorage;
import com.ixvirio.raveguardian.mvp.customContent.model.DomainContentStorage;
import com.ixvirio.raveguardian.mvp.home.locationUpdatesStates.LocationUpdateStates;
import com.ixvirio.raveguardian.mvp.home.utils.ButtonStorage;
import com.ixvirio.raveguardian.utils.ElapsedTimeUtil;
import com.ixvirio.raveguardian.utils.MapUtils;
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

class HomePresenter extends RxPresenter<HomeView> {
    private ApiService api;
    private MyProfileApi myProfileApi;

    private PreferenceUtils preferenceUtils;
    private AccountDataStorage mAccountDataStorage;
    private ProfilePhotoStorage mPhotoStorage;

    private final BrandingRepository brandingRepository;

    private final LocationSettings locationSettings;
    private final LocationUpdateStates locationUpdateStates;
    private UpdateDeviceValues deviceValues;

    private boolean locationOn;

    private Disposable ticketStatusDisposable;

    /**
     * Holds null until the first refresh posts a value; removeInbox and markAlertAsRead throw
     * NullPointerException if it is still null.
     */
    private MutableLiveData<Dashboard> observableDashboard = new MutableLiveData<>();
    private MutableLiveData<String> toolbarTitle = new MutableLiveData<>();
    /**
     * Title saved by saveBackupTitle; restoreTitle posts null if nothing was saved.
     */
    private String backupTitle;

    HomePresenter(HomeView view,
                  PreferenceUtils preferenceUtils,
                  ProfilePhotoStorage profilePhotoStorage,
                  AccountDataStorage accountDataStorage,
                  ApiService api,
                  MyProfileApi myProfileApi,
                  BrandingRepository brandingRepository,
                  LocationSettings locationSettings,
                  LocationUpdateStates locationUpdateStates,
                  UpdateDeviceValues deviceValues
    ) {
        super(view);
        this.preferenceUtils = preferenceUtils;
        this.mAccountDataStorage = accountDataStorage;
        this.brandingRepository = brandingRepository;
        this.locationSettings = locationSettings;
        this.mPhotoStorage = profilePhotoStorage;
        this.api = api;
        this.myProfileApi = myProfileApi;
        this.locationUpdateStates = locationUpdateStates;
        this.deviceValues = deviceValues;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        checkUserDetails();
        getView().sendTokenToServer();

    }


    void setLocationOn(boolean locationOn) {
        this.locationOn = locationOn;
    }

    public LiveData<Dashboard> getObservableDashboard() {
        return observableDashboard;
    }

    private void refreshDashboard() {
        // Responses rejected by isValidResponse produce no dashboard, and the third callback runs
        // deviceValues.execute on completion.
        api.getDashboard()
                .filter(this::isValidResponse)
                .map(Response::body)
                .compose(this::applySchedulers)
                .subscribe(dashboard -> {
                    observableDashboard.postValue(dashboard);
                    apply(Objects.requireNonNull(dashboard.getPhoto()), false);
                    apply(dashboard.getBranding());
                    applySettings(dashboard);
                    getView().hideNavFailDialog();
                }, e -> {
                    // On failure, a bare Dashboard with default buttons keeps navigation usable,
                    // and the stored photo is shown with fromFallback true so nothing is saved.
                    Dashboard dashboard = new Dashboard();
                    dashboard.setButtons(ContentNavigation.defaultButtons());
                    observableDashboard.postValue(dashboard);
                    apply(mPhotoStorage.getPhoto(), true);
                    getView().showNavigationFailed();
                }, () -> deviceValues.execute());
    }


    private void apply(Branding branding) {
        if (branding == null) return;

        brandingRepository.saveBranding(branding);
    }

    private void apply(@NonNull UserPhoto photo, Boolean fromFallback) {
        // A matching checksum means the stored photo is current. Otherwise the new photo is saved,
        // unless it came from the fallback. Either way the view gets the URL from storage, so it
        // shows what storage holds after any save.
        if (photo.hasSameChecksum(mPhotoStorage.getPhoto())) {
            getView().applyPicture(mPhotoStorage.getPhoto().getPhotoUrl());
        } else {
            if (!fromFallback) mPhotoStorage.savePhoto(photo);
            getView().applyPicture(mPhotoStorage.getPhoto().getPhotoUrl());
        }
    }

    private void applySettings(Dashboard dashboard) {
        if (dashboard == null) return;

        /*  Save the dashboard buttons */
        List<ContentNavigation.Button> buttons = dashboard.getButtons();
        // Buttons are stored only when the 24-hour check for buttons passes, so a more recent
        // store is not overwritten.
        if (buttons != null && ElapsedTimeUtil.isAtLeast24hoursButtons())
            ButtonStorage.storeContentNavigationButtonList(buttons);

        /*  Show the alerts on the map if the user has not visited the settings yet,
            or has set a positive notification radius there.
         */
        SettingsModel settings = preferenceUtils.getSettings();
        // Alerts are drawn when no settings are saved, or when settings hold a radius above zero.
        // With a radius of 0, neither branch runs and the map is not even cleared.
        if (notGoneToSettingsYet(dashboard.getInbox(), settings)) {
            updateAlertsOnMap(dashboard.getInbox());
        } else if (goneToSettingsAndPositiveRadius(dashboard.getInbox(), settings)) {
            updateAlertsOnMap(dashboard.getInbox());
        }

    }

    private boolean goneToSettingsAndPositiveRadius(List<Inbox> inbox, SettingsModel settings) {
        return inbox != null && settings != null && settings.getNotificationRadius() > 0;
    }

    private boolean notGoneToSettingsYet(List<Inbox> inboxEntries, SettingsModel settings) {
        return inboxEntries != null && settings == null;
    }

    public void updateAlertsOnMap(List<Inbox> inboxEntries) {
        getView().clearMap();
        Log.e("shapes", String.valueOf(inboxEntries.size()));
        boolean hasShape = false;
        // Entries without a shape are skipped; hasShape becomes true if at least one entry has a
        // shape.
        for (Inbox entry : inboxEntries) {
            if (entry.getShape() != null) {
                hasShape = true;
                parseShapeForMap(entry);
            }
        }
        // The camera moves only when tracking is off or locationOn is false, and it zooms on the
        // alerts if any shape was found or zooms out otherwise.
        if (!locationSettings.isLocationTrackingEnabled() || !locationOn) {
            if (hasShape) {
                getView().zoomOnAlerts();
            } else {
                getView().zoomOutMap();
            }
        }
    }

    private void parseShapeForMap(Inbox entry) {
        // An entry is tested as a polygon before as a circle, and a null result from MapUtils adds
        // nothing.
        if (entry.isPolygon()) {
            PolygonOptions options = MapUtils.parsePolygon(entry);
            if (options != null) getView().addPolygonToMap(entry, options);

        } else if (entry.isCircle()) {
            CircleOptions options = MapUtils.parseCircle(entry);
            if (options != null) getView().addCircleToMap(entry, options);
        }
    }

    private void checkUserDetails() {
        Observable
                .fromCallable(() -> mAccountDataStorage.getAccount())
                .map(accountData -> {
                    // When the stored account has no first name, the name comes from the saved
                    // profile information instead.
                    if (accountData.hasFirstname()) {
                        return accountData.getName().getFirstName();
                    } else {
                        return preferenceUtils.getProfileInformation().getFirstName();
                    }
                })
                .compose(this::applySchedulers)
                .subscribe(firstName -> getView().apply(firstName), Throwable::printStackTrace);
    }

    void switchInboxMap(String location, boolean mapToInbox) {
        if (mapToInbox) {
            getView().showInbox(location);
        } else {
            getView().showMap();
        }
    }

    void locationPermissionChanged(boolean connected) {
        if (connected) {
            // Tracking is switched first, so that deviceValues.execute sends the new state before
            // the view is updated.
            locationSettings.enableLocationTracking();
        } else {
            locationSettings.disableLocationTracking();
        }
        deviceValues.execute();
        getView().updateLocationView(connected);
    }

    void deleteAlert(Inbox entry) {
        removeInbox(entry);
    }

    public void removeInbox(@NotNull Inbox entry) {
        Dashboard value = observableDashboard.getValue();
        // List.remove drops the first entry equal to the one given; then the same Dashboard is
        // reposted so observers redraw.
        Objects.requireNonNull(Objects.requireNonNull(value).getInbox()).remove(entry);
        observableDashboard.postValue(value);
    }

    void markAlertAsRead(Inbox entry) {
        List<Inbox> inbox = Objects.requireNonNull(observableDashboard.getValue()).getInbox();
        // indexOf finds the stored instance equal to the entry, so the read flag is set on the
        // object the LiveData holds.
        if (Objects.requireNonNull(inbox).contains(entry)) {
            inbox.get(inbox.indexOf(entry)).setRead(true);
            observableDashboard.postValue(observableDashboard.getValue());
        }
    }

    public void profileClick(Object o) {
        // Without a stored name the profile screen is not opened, and the view's network-disabled
        // handling runs instead.
        if (mAccountDataStorage.getAccount().hasName()) {
            getView().showProfileScreen();
        } else {
            getView().onNetworkDisabled();
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        super.onStart(owner);
        // Every start refetches, so returning to the screen refreshes the dashboard and restarts
        // the ticket poller.
        fetchData();
        updateTicketStatus();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Stops the ticket poller so it does not outlive the presenter.
        if (ticketStatusDisposable != null) ticketStatusDisposable.dispose();
        super.onDestroy(owner);
    }

    /**
     * While emergency (yellow) location updates are enabled, polls the ticket status every 10 seconds
     * and stops the emergency updates once the ticket is no longer active.
     */
    public void updateTicketStatus() {
        // Disposing first keeps only one poller alive when onStart runs again.
        if (ticketStatusDisposable != null) ticketStatusDisposable.dispose();
        if (locationUpdateStates.isYellowEnabled()) {
            // The first request fires 10 seconds after subscribing. takeUntil emits the tick that
            // sees yellow disabled before completing, so one last status request still goes out.
            // Each request's errors are swallowed, so a failed call does not end polling.
            ticketStatusDisposable = Observable
                    .interval(10, TimeUnit.SECONDS)
                    .takeUntil(aLong -> !locationUpdateStates.isYellowEnabled())
                    .flatMap(aLong -> api.getTicketStatus().toObservable()
                            .doOnError(Throwable::printStackTrace)
                            .onErrorResumeNext(Observable.empty()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ticketStatus -> {
                        if (!ticketStatus.getActive()) {
                            locationUpdateStates.stopEmergencyUpdates();
                        }
                    }, Throwable::printStackTrace);
        }
    }

    public void saveBackupTitle(String title) {
        this.backupTitle = title;
    }

    public void restoreTitle() {
        this.toolbarTitle.postValue(backupTitle);
    }

    public int calculateUnreadMessages() {
        Dashboard dashboard = observableDashboard.getValue();
        if (dashboard == null || dashboard.getInbox() == null) {
            return 0;
        } else {
            // count always emits, so blockingGet never returns null. Example: three inbox entries
            // with one read gives 2.
            return Observable
                    .fromIterable(dashboard.getInbox())
                    .filter(inbox -> !inbox.isRead())
                    .count()
                    .toMaybe()
                    .blockingGet()
                    .intValue();
        }
    }

    public LiveData<String> getToolbarTitle() {
        return toolbarTitle;
    }

    public void setToolbarTitle(String title) {
        this.toolbarTitle.postValue(title);
    }

    void getDirectoryCalls() {
        myProfileApi.getCallDirectory()
                .compose(this::applySchedulers)
                .subscribe(directories -> {
                    // A successful non-null list is stored; on error the directory is cleared
                    // through ElapsedTimeUtil.
                    if (directories != null)
                        DirectoryStorage.storeCallDirectoryList(directories);
                }, throwable -> ElapsedTimeUtil.clearDirectory());
    }

    void getCustomContent() {
        myProfileApi.getContentItems()
                .compose(this::applySchedulers)
                .subscribe(items -> {
                    // Same pattern as the directory: store on success, and on error clear domain
                    // content through ElapsedTimeUtil.
                    if (items != null) DomainContentStorage.storeDomainContentItemList(items);
                }, throwable -> ElapsedTimeUtil.clearDomainContent());
    }

    void fetchData() {
        // The dashboard is refreshed every time, while the directory and custom content follow
        // their own 24-hour checks.
        refreshDashboard();
        if (ElapsedTimeUtil.isAtLeast24hoursDirectory()) getDirectoryCalls();
        if (ElapsedTimeUtil.isAtLeast24hoursDomainContent()) getCustomContent();
    }
}
