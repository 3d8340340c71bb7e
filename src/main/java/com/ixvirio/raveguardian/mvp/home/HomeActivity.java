/*
 * Runs the home screen: it hosts the map or inbox fragment, swaps the top bar, styles the chat
 * banner, walks the user through notification and location permission modals, and switches
 * location updates between foreground, emergency and background modes. initPresenter builds the
 * location stack (LocationUpdateStates fed by foregroundCallback and an emergency callback) and
 * hands it to HomePresenter. onCreate then wires lifecycle observers and Rx streams, and the
 * presenter calls back into view methods such as addPolygonToMap, showInbox and apply. Every drawn
 * alert shape extends allAlertsBounds, which is reset only when the fragment back stack empties
 * and data is refetched. onStart and onStop register and unregister the push receiver, and onStop
 * hands location tracking over to background updates.
 */
package com.ixvirio.raveguardian.mvp.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.transition.TransitionManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jakewharton.rxbinding2.view.RxView;
import com.altevan.helpers.AccessibilitiesKt;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.databinding.ActivityHomeBinding;
import com.ixvirio.raveguardian.databinding.ChatNotificationDialogBinding;
import com.ixvirio.raveguardian.databinding.NavigationFailedToLoadBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.domain.Battery;
import com.ixvirio.raveguardian.domain.UpdateDeviceValues;
import com.ixvirio.raveguardian.location.BackgroundLocationUpdates;
import com.ixvirio.raveguardian.location.EmergencyForegroundLocationService;
import com.ixvirio.raveguardian.location.LocationSettings;
import com.ixvirio.raveguardian.location.LocationSharing;
import com.ixvirio.raveguardian.model.Branding;
import com.ixvirio.raveguardian.model.Dashboard;
import com.ixvirio.raveguardian.model.Inbox;
import com.ixvirio.raveguardian.model.LocationUpdate;
import com.ixvirio.raveguardian.model.UserPhoto;
import com.ixvirio.raveguardian.mvp.alertDetails.AlertDetailsFragment;
import com.ixvirio.raveguardian.mvp.alerts.AlertsFragment;
import com.ixvirio.raveguardian.mvp.base.BaseActivity;
import com.ixvirio.raveguardian.mvp.chat.ChatActivity;
import com.ixvirio.raveguardian.mvp.chat.domain.ChatSession;
import com.ixvirio.raveguardian.mvp.chat.util.dialogs.ChatDialogs;
import com.ixvirio.raveguardian.mvp.chat.util.lifecycle.GuardianLifecycleObserver;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;
import com.ixvirio.raveguardian.mvp.emergencyCall.EmergencyCallCountDownTimer;
import com.ixvirio.raveguardian.mvp.emergencyCall.LocationEmergencyCallback;
import com.ixvirio.raveguardian.mvp.home.locationUpdatesStates.ChatBanner;
import com.ixvirio.raveguardian.mvp.home.locationUpdatesStates.LocationUpdateStates;
import com.ixvirio.raveguardian.mvp.home.modals.IModalFactory;
import com.ixvirio.raveguardian.mvp.home.modals.ModalChanger;
import com.ixvirio.raveguardian.mvp.home.modals.ModalListener;
import com.ixvirio.raveguardian.mvp.home.modals.OneAFactory;
import com.ixvirio.raveguardian.mvp.home.modals.OneBFactory;
import com.ixvirio.raveguardian.mvp.mainNavigation.NavigationFragment;
import com.ixvirio.raveguardian.mvp.profile.ProfileFragment;
import com.ixvirio.raveguardian.mvp.topbar.BlackTopBarFragment;
import com.ixvirio.raveguardian.mvp.topbar.YellowTopBarFragment;
import com.ixvirio.raveguardian.mvp.tutorial.TutorialFragment;
import com.ixvirio.raveguardian.push.Notifications;
import com.ixvirio.raveguardian.utils.ActivityUtils;
import com.ixvirio.raveguardian.utils.AnimationsUtils;
import com.ixvirio.raveguardian.utils.AppRating;
import com.ixvirio.raveguardian.utils.InternetConnection;
import com.ixvirio.raveguardian.utils.Logs;
import com.ixvirio.raveguardian.utils.MessageChangeListener;
import com.ixvirio.raveguardian.utils.OfflineStatus;
import com.ixvirio.raveguardian.utils.Permissions;
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars;
import com.ixvirio.raveguardian.utils.imageUtils.ImageUtils;
import com.ixvirio.raveguardian.utils.logging.Analytics;
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class HomeActivity extends BaseActivity<HomeView, HomePresenter> implements OnMapReadyCallback, HomeView,
        MessageChangeListener, ModalListener, BlackTopBarFragment.Listener, AlertsFragment.AlertFragmentCallbacks, YellowTopBarFragment.YellowBarCallbacks,
        NavigationFragment.Callback,
        TutorialFragment.TutorialCallback, HomeNotificationReceiver.MapsReceiverCallback, HomeNotificationReceiver.Lifecycle {

    /**
     * Bundle key under which onSaveInstanceState stores toggleShowInbox so onCreate can restore
     * it.
     */
    private static final String KEY_TOGGLE_EXTRA = "KEY_TOGGLE_EXTRA";
    /**
     * Preference key set to true by closeTutorial; loadTutorial shows the tutorial only while it
     * reads false.
     */
    private static final String KEY_TUTORIAL = "KEY_TUTORIAL";
    private static final boolean LOCATION_ON = true;
    /**
     * RxBus tag that routes events to actionOpenInbox.
     */
    public static final String ACTION_OPEN_INBOX = "ACTION_OPEN_INBOX";
    /**
     * Used both as the local broadcast action and as the boolean extra key in
     * broadcastInternetStatus.
     */
    public static final String INTERNET_STATUS = "INTERNET_STATUS";
    /**
     * Request code passed to openNotificationSettings and matched again in onActivityResult.
     */
    private static final int PUSH_NOTIFICATION_INTENT = 2;


    /**
     * Full-screen dialog created once in onCreate and reused; showNavigationFailed checks
     * isShowing so repeated failures do not open it twice.
     */
    private Dialog navFailedToLoad;

    /**
     * The three collaborators below are assigned in initPresenter from the Injection providers.
     */
    private LocationSettings locationSettings;
    private LocationSharing locationSharing;
    private UpdateDeviceValues deviceValues;


    /**
     * Receives fused foreground location fixes. It moves the user marker on the map and then
     * forwards each usable fix as a "dynamic" update carrying battery level and fix time.
     * initPresenter passes it to LocationUpdateStates, which decides when it is registered.
     */
    @SuppressWarnings("all")
    private LocationCallback foregroundCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) return;

            Location lastLocation = locationResult.getLastLocation();

            // The map is updated before the emptiness check, so the marker still moves even when
            // the update is not sent.
            mHomeFragment.updateLocationOnMap(mGoogleMap, lastLocation);

            LocationUpdate locationUpdate = LocationUpdate.newFine(lastLocation, "dynamic");
            // An empty update is dropped here, so nothing is sent to locationSharing.
            if (locationUpdate.isEmpty()) return;

            locationUpdate.setBatteryLevel(Battery.getBatteryLevel(HomeActivity.this));
            // Uses the time the fix was taken, not the time the callback ran.
            locationUpdate.setTimeRequestedInMillis(lastLocation.getTime());

            locationSharing.sendDynamicUpdateFuel(locationUpdate);
        }
    };

    /**
     * Starts home as the root of a fresh task and clears the existing task, then finishes the
     * caller so Back cannot return to it.
     */
    public static void start(Activity activity) {
        Intent home = new Intent(activity, HomeActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(home);
        activity.finish();
    }

    /**
     * Builds the same new-task, clear-task intent as start() for callers that launch it
     * themselves.
     */
    public static Intent getStartIntent(Context context) {
        Intent home = new Intent(context, HomeActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return home;
    }

    /**
     * Static, so the value is shared across activity instances as well as saved in the bundle.
     * true is the default and the state that onBackPressed restores before it lets Back leave the
     * screen.
     */
    private static boolean toggleShowInbox = true;

    /**
     * Created eagerly and reused: handleYellowbar swaps these same two instances in and out of
     * R.id.top_bar.
     */
    private BlackTopBarFragment mBlackTopBarFragment = new BlackTopBarFragment();
    private YellowTopBarFragment blueTopBarFragment = new YellowTopBarFragment();
    private HomeFragment mHomeFragment = new HomeFragment();
    private ChatBanner chatBanner = new ChatBanner();
    private BroadcastReceiver notificationReceiver;

    private ActivityHomeBinding screen;

    private GoogleMap mGoogleMap;
    /**
     * Collects every polygon vertex and circle centre drawn for alerts so zoomOnAlerts can frame
     * them. The back stack listener replaces it with a new builder when the stack empties.
     */
    private LatLngBounds.Builder allAlertsBounds = LatLngBounds.builder();
    /**
     * Starts with OneAFactory. onWarningClick switches to OneBFactory once, and the factory then
     * stays B for the life of the activity.
     */
    private IModalFactory mModalFactory = new OneAFactory();
    private NavigationFragment mNavigationFragment;
    private LocationUpdateStates mLocationUpdateStates;
    /**
     * Shared with HomeNotificationReceiver and updated by handleChatLocationStreaming.
     */
    private ChatSession chatSession = new ChatSession();
    /**
     * Set by apply(Branding). Null until the presenter delivers branding, in which case the share
     * button falls back to default colours.
     */
    private Branding mBranding;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_TOGGLE_EXTRA, toggleShowInbox);
    }

    /**
     * Loads the tutorial onto the back stack only on the first run, as recorded by the
     * KEY_TUTORIAL preference.
     */
    private void loadTutorial() {
        boolean wasTutorialDisplayed = PreferenceUtils.getInstance(this).getBoolean(KEY_TUTORIAL);
        if (!wasTutorialDisplayed)
            ActivityUtils.loadFragmentToBackStack(this, TutorialFragment.newInstance(), R.id.container_tutorial);
    }

    /**
     * Callback from the TutorialFragment To close the view
     */
    @Override
    public void closeTutorial() {
        // Also called on every avatar tap in setupListeners, so tapping the profile dismisses a
        // tutorial that is still showing and marks it as seen.
        screen.containerTutorial.setVisibility(View.GONE);
        ActivityUtils.remove(ActivityUtils.findFragmentBy(this, R.id.container_tutorial));
        //Save in preferences
        PreferenceUtils.getInstance(this).setBoolean(KEY_TUTORIAL, true);
    }

    /**
     * Shared by the banner click and the chat reply dialog's positive button; it does nothing
     * while offline.
     */
    private void onChatBannerClick(View view) {
        if(!OfflineStatus.isOffline(this)) mNavigationFragment.onChatClick();
    }

    /**
     * The Boolean overload only fades the banner in or out. Java picks this overload or the
     * Integer one from the element type of the observable passed to subscribe.
     */
    private void handleActiveBanner(Boolean visible) {
        if (visible) AnimationsUtils.fadeIn(screen.chatBanner.getRoot());
        else AnimationsUtils.fadeOut(screen.chatBanner.getRoot());
    }

    /**
     * Restyles the banner into the active-chat look: bold white text on green, no chevron, 40dp
     * tall. The emitted value is not used, only the fact that an event arrived.
     */
    private void handleActiveBanner(Integer value) {
        screen.chatBanner.bannerText.setText(R.string.active_chat);
        screen.chatBanner.bannerText.setTypeface(screen.chatBanner.bannerText.getTypeface(), Typeface.BOLD);
        screen.chatBanner.getRoot().setBackgroundColor(ContextCompat.getColor(this, R.color.KColorChatGreen));
        screen.chatBanner.bannerText.setTextColor(ContextCompat.getColor(this, R.color.white));
        screen.chatBanner.bannerChevron.setVisibility(View.GONE);
        // The root sits in a ConstraintLayout, so its params are cast, the height is converted
        // from dp to pixels for the screen density, and the params are reassigned to trigger a
        // relayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) screen.chatBanner.getRoot().getLayoutParams();
        layoutParams.height = (int) ActivityUtils.convertDpToPixel(this, 40);
        screen.chatBanner.getRoot().setLayoutParams(layoutParams);
    }

    /**
     * Restyles the banner into the closed look: normal black text, a drawable background, chevron
     * shown, 50dp tall. It mirrors handleActiveBanner(Integer), so each style overwrites every
     * attribute the other sets.
     */
    private void handleRcvClosedBanner(Integer value) {
        screen.chatBanner.bannerText.setText(R.string.rcv_closed);
        screen.chatBanner.bannerText.setTextColor(ContextCompat.getColor(this, R.color.black));
        screen.chatBanner.bannerText.setTypeface(screen.chatBanner.bannerText.getTypeface(), Typeface.NORMAL);
        screen.chatBanner.getRoot().setBackground(ContextCompat.getDrawable(this, R.drawable.banner_rcv_closed));
        screen.chatBanner.bannerChevron.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) screen.chatBanner.getRoot().getLayoutParams();
        layoutParams.height = (int) ActivityUtils.convertDpToPixel(this, 50);
        screen.chatBanner.getRoot().setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDeviceValues(false);
        // Restores the toggle from the saved bundle, defaulting to true if the key is missing.
        if (savedInstanceState != null)
            toggleShowInbox = savedInstanceState.getBoolean(KEY_TOGGLE_EXTRA, true);

        //Broadcast receiver for Push Notifications
        notificationReceiver = new HomeNotificationReceiver(HomeActivity.this, this, chatSession);

        //Helper class to handle Lifecycle events.
        MapsIntentProcessor mapsIntentProcessor = new MapsIntentProcessor(this);

        this.getLifecycle()
                .addObserver(mapsIntentProcessor);
        this.getLifecycle()
                .addObserver(new LastKnownLocation(this, Injection.repo().provideLocationRepo()));
        // Observes the process lifecycle rather than this activity, so it sees the whole app
        // moving between foreground and background.
        GuardianLifecycleObserver guardianLifecycleObserver =
                new GuardianLifecycleObserver(this.getApplication(), Injection.cases().provideLocationSettings());
        ProcessLifecycleOwner.get().
                getLifecycle().
                addObserver(guardianLifecycleObserver);

        // From this point the screen binding exists; every step below that touches views depends
        // on it.
        screen = DataBindingUtil.setContentView(this, R.layout.activity_home);

        Analytics.hideSensitiveViews(screen.circularImageView, screen.mainTitle);

        //Add Lifecycle Observers
        getLifecycle().addObserver(presenter);

        getLifecycle().addObserver(chatBanner);

        // Each of the three banner streams adds its disposable to compositeDisposable on
        // subscription and logs errors through Logs.log.
        chatBanner
                .observeChatBanner()
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribe(this::handleActiveBanner, Logs::log);

        chatBanner
                .observeActiveBanner()
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribe(this::handleActiveBanner, Logs::log);

        chatBanner
                .observeRcvClosedBanner()
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribe(this::handleRcvClosedBanner, Logs::log);

        // mLocationUpdateStates is assigned only in initPresenter, so it must already be set when
        // this line runs or the observer registration and yellow bar stream fail.
        getLifecycle().addObserver(mLocationUpdateStates);

        mLocationUpdateStates.observeYellowBar()
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribe(yellowBarVisibility -> handleYellowbar(yellowBarVisibility), Throwable::printStackTrace);

        // When the last back stack entry pops, for example when alert details or the profile
        // close, the bounds builder is replaced and data is fetched again so the map redraws from
        // scratch.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            int entries = getSupportFragmentManager().getBackStackEntryCount();
            if (entries == 0) {
                allAlertsBounds = LatLngBounds.builder();
                fetchData();
            }
        });

        // The navigation fragment is given the container ids for the emergency call and the splash
        // screen. The cast reference is kept for the timer and chat click forwarding.
        mNavigationFragment = (NavigationFragment) ActivityUtils.loadFragment(this,
                NavigationFragment.newInstance(R.id.emergency_call_container, R.id.container_splash),
                R.id.content_navigation_layout);

        setupListeners();
        navFailedToLoad = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);

        loadTutorial();

        // Needs locationSettings, which initPresenter has already assigned.
        LocationBasedReminder locationBasedReminder = new LocationBasedReminder(this, locationSettings);
        getLifecycle().addObserver(locationBasedReminder);

        HomeViewModel homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        homeViewModel.setLocationSettings(locationSettings);

        //Try to start the bg service
        homeViewModel
                .getStartBgService()
                .subscribe(enable -> {
                    if (enable) {
                        BackgroundLocationUpdates.start(HomeActivity.this, false);
                    }
                });

        getLifecycle().addObserver(homeViewModel);

        HomeTimerUsecase homeTimerCommander = new HomeTimerUsecase(this);

        getLifecycle().addObserver(homeTimerCommander);

        presenter.getToolbarTitle().observe(this, screen.mainTitle::setText);

        handleAppRating();

        // The countdown listener posts to the main looper, so stopEmergencyUpdates runs on the
        // main thread whichever thread the timer fires on.
        EmergencyCallCountDownTimer.initEmergencyCountDownTimerListener(
                () -> new Handler(Looper.getMainLooper()).post(() -> mLocationUpdateStates.stopEmergencyUpdates()));

        Timber.e("Device Values: %s", PreferenceUtils.getInstance(HomeActivity.this).getAccountSettings());
    }

    /**
     * Puts the yellow bar in the top bar container when visible and the black bar otherwise. The
     * isStateSaved guard avoids committing a fragment transaction after the state was saved, which
     * FragmentManager rejects with an exception.
     */
    private void handleYellowbar(Boolean visible) {

        if (getSupportFragmentManager().isStateSaved()) {
            // Skip fragment transactions once the state has been saved
            return;
        }
        if (visible) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.top_bar, blueTopBarFragment)
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .commit();
        } else {
            ActivityUtils.loadFragment(this, mBlackTopBarFragment, R.id.top_bar);
        }
    }

    /**
     * Runs in onCreate and again in every onResume, so the rating logic is consulted each time the
     * screen returns to the front.
     */
    private void handleAppRating() {
        AppRating appRating = AppRating.getInstance(this);
        appRating.resetValuesForTesting(false);
        appRating.manageDialogDisplay(this);
    }

    @Override
    protected void onResume() {
        super.onResume();


        screen.notificationsRequestLayout.setVisibility(View.GONE);

        // If location is unavailable, the warning sign is also refreshed so the top bar shows the
        // problem.
        if (Locations.isLocationAvailable(this)) {
            updateLocationView(true);
        } else {
            updateLocationView(false);
            mBlackTopBarFragment.updateWarningSign();
        }

        handleInternetStateIcon();

        enableForegroundLocationUpdates();

        handleAppRating();

        // Emergency updates follow the persisted setting on every resume. When it is disabled they
        // are stopped explicitly, not just left unrequested.
        if (!locationSettings.isEmergencyLocationTrackingEnabled()) {
            mLocationUpdateStates.stopEmergencyUpdates();
        } else {
            mLocationUpdateStates.requestEmergencyUpdates();
        }

        if (locationSettings.isLocationTrackingEnabled()) {
            mLocationUpdateStates.requestForegroundUpdates();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        updateLocationView(Locations.isLocationAvailable(this));
        toggleButton();
        Notifications.register(this, notificationReceiver);

        if (Permissions.isLocationDenied(this)) {
            checkDeniedPermissions();
        }
    }


    @Override
    protected void onStop() {

        super.onStop();

        Notifications.unregister(this, notificationReceiver);

        if (mLocationUpdateStates != null) {
            mLocationUpdateStates.requestBackgroundUpdates();
        } else {
            BackgroundLocationUpdates.start(HomeActivity.this, false);
        }
    }

    @Override
    protected void onDestroy() {
        foregroundCallback = null;
        super.onDestroy();
    }

    @Override
    protected HomePresenter initPresenter() {
        locationSettings = Injection.cases().provideLocationSettings();
        locationSharing = Injection.cases().provideLocationSharing();
        deviceValues = Injection.cases().provideDeviceValues();
        initDeviceValues(false);

        FusedLocationProviderClient locationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // Emergency fixes go through LocationEmergencyCallback, which receives the same
        // locationSharing and locationSettings as the foreground path.
        LocationEmergencyCallback emergencyCallback = new LocationEmergencyCallback(this, locationSharing, locationSettings, new UserSession(this));
        mLocationUpdateStates = new LocationUpdateStates(locationProviderClient, foregroundCallback, emergencyCallback);

        return new HomePresenter(this,
                Injection.repo().providePreferenceUtils(),
                Injection.repo().provideProfilePhotoStorage(),
                Injection.repo().provideAccountDataStorage(),
                Injection.net().provideApiWithToken(),
                Injection.net().provideMyProfileApiWithToken(),
                Injection.repo().provideBrandingRepository(),
                locationSettings,
                mLocationUpdateStates,
                deviceValues

        );
    }

    /**
     * Keeps the settings bar and request views mutually exclusive: the bar is shown only when the
     * view becomes INVISIBLE or GONE.
     */
    private void setVisibilityOfRequestView(View view, int visibility) {
        view.setVisibility(visibility);
        mBlackTopBarFragment.settingsBarVisibility(visibility == View.INVISIBLE || visibility == View.GONE);
    }

    private void setupListeners() {

        // throttleFirst lets the first tap in each one-second window through. With taps at 0.0s,
        // 0.4s and 1.2s, the 0.0s and 1.2s taps reach the handler and the 0.4s tap is dropped.
        RxView.clicks(screen.circularView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Timber.e("Error: %s", throwable.getMessage()))
                .subscribe(
                        next -> {
                            closeTutorial();
                            if(!OfflineStatus.isOffline(HomeActivity.this))
                                presenter.profileClick(next);
                        }, throwable -> {
                            Timber.e("Error: %s", throwable.getMessage());
                            Crashlytics.logException(throwable);
                        });

        // Shares using the branding colours when present. Otherwise the background falls back to
        // the blue chat colour and the text to white, and each colour falls back on its own.
        screen.mainShare.setOnClickListener(view -> {
            int background;
            int shareColor;
            if (mBranding != null && mBranding.getBackgroundColor() != null) background = Color.parseColor(mBranding.getBackgroundColor());
            else background = ContextCompat.getColor(this, R.color.KColorChatBlue);
            if (mBranding != null && mBranding.getTextColor() != null) shareColor = Color.parseColor(mBranding.getTextColor());
            else shareColor = Color.WHITE;
            ActivityUtils.share(HomeActivity.this, background, shareColor);
        });

        screen.mainToggle.setOnClickListener(this::togglePressed);

        screen.chatBanner.getRoot().setOnClickListener(this::onChatBannerClick);
    }

    /**
     * Flips the static toggle, refreshes the button's selected state and descriptions, then asks
     * the presenter to show the matching view.
     */
    private void togglePressed(View view) {
        toggleShowInbox = !toggleShowInbox;
        toggleButton();
        presenter.switchInboxMap(getString(R.string.default_inbox_message_label), toggleShowInbox);
    }

    /**
     * Check if Location are enabled, if not ask for permission
     */
    private void checkLocationPermissions() {
        // Any existing location modal is removed first, so repeated checks do not stack fragments
        // in the container.
        ActivityUtils.remove(ActivityUtils.findFragmentBy(this, R.id.location_request_layout));
        if (Permissions.isLocationDenied(this) || Locations.isLocationDisabled(this)) {
            presenter.locationPermissionChanged(false);
            screen.locationRequestLayout.setVisibility(View.VISIBLE);
            // Shows the first-stage location modal from the current factory, A or B depending on
            // whether the warning sign was tapped before.
            ActivityUtils.replaceFragment(this, mModalFactory.getModalInstance(IModalFactory.VERSION.LOCATION_FIRST), R.id.location_request_layout);

            mBlackTopBarFragment.updateWarningSign();

        } else {
            // With permission and services available, tracking resumes only for the modes the user
            // has enabled.
            if (locationSettings.isLocationTrackingEnabled()) mLocationUpdateStates.requestForegroundUpdates();
            if (locationSettings.isEmergencyLocationTrackingEnabled()) mLocationUpdateStates.requestEmergencyUpdates();
            presenter.locationPermissionChanged(true);
        }

    }

    /**
     * Start emergency location updates when an emergency call begins
     */
    @SuppressLint("MissingPermission")
    @Subscribe(tags = {@Tag("EVENT_EMERGENCY_CALL_LOCATION")})
    public void requestLocations(Boolean emergencyStarted) {
        if (emergencyStarted) {
            mLocationUpdateStates.requestEmergencyUpdates();
            EmergencyForegroundLocationService.start(this);
            presenter.updateTicketStatus();
        }
    }

    /**
     * Pushed onto the back stack, so closing it empties the stack and triggers the refetch in the
     * back stack listener.
     */
    private void openAlertDetails(Inbox inbox) {
        ActivityUtils.loadFragmentToBackStack(this, AlertDetailsFragment.newInstance(inbox), R.id.root_maps);
    }

    private void locationRequestViewVisibility(boolean visibile) {
        screen.locationRequestLayout.setVisibility(visibile ? View.VISIBLE : View.GONE);
    }

    @Subscribe(tags = {@Tag("profile_fragment_tag")})
    public void reloadProfilePhoto(UserPhoto profilePhoto) {
        if (profilePhoto != null && !profilePhoto.isEmpty())
            applyPicture(profilePhoto.getPhotoUrl());
    }

    @NotNull
    @Override
    public LiveData<Dashboard> observeDashboard() {
        return ((HomePresenter) presenter).getObservableDashboard();
    }

    @Override
    public void removeItem(@NotNull Inbox inbox) {
        presenter.removeInbox(inbox);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.mGoogleMap = googleMap;
        mGoogleMap.setPadding(0, 120, 0, 0);

        mGoogleMap.setOnPolygonClickListener(polygon -> openAlertDetails((Inbox) polygon.getTag()));
        mGoogleMap.setOnCircleClickListener(circle -> openAlertDetails((Inbox) circle.getTag()));

        if (!Permissions.isLocationDenied(this) && !Locations.isLocationDisabled(this)) {
            mHomeFragment.setLocationOn(true);
            mLocationUpdateStates.requestForegroundUpdates();

            // If the dashboard has not loaded yet, requireNonNull throws; the exception is caught
            // and logged, and alerts are drawn later through the presenter.
            try {
                //call routine to populate alerts
                presenter.updateAlertsOnMap(Objects.requireNonNull(presenter.getObservableDashboard().getValue()).getInbox());
            } catch (Exception e) {
                Timber.e("onMapReady exception: %s", e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void addPolygonToMap(Inbox inbox, PolygonOptions po) {

        if (mGoogleMap == null) return;

        Polygon polygon = mGoogleMap.addPolygon(po);

        // Every vertex extends the bounds, so zoomOnAlerts frames the whole shape.
        for (LatLng point : polygon.getPoints())
            allAlertsBounds.include(point);

        polygon.setClickable(true);
        polygon.setTag(inbox);
    }

    @Override
    public void addCircleToMap(Inbox inbox, CircleOptions co) {

        if (mGoogleMap == null || !mHomeFragment.isAdded()) return;

        Circle circle = mHomeFragment.addCircle(co);
        circle.setTag(inbox);
        LatLng latLng = circle.getCenter();
        allAlertsBounds.include(latLng);
        mHomeFragment.drawLocation(latLng);
        mHomeFragment.animateCamera(circle, co);
    }

    @Override
    public void clearMap() {
        // Removes the shapes only; allAlertsBounds keeps its points until the back stack listener
        // resets it.
        if (mGoogleMap == null) return;
        mGoogleMap.clear();
    }

    @Override
    public void zoomOnAlerts() {
        if (mGoogleMap == null) return;
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(allAlertsBounds.build(), 10));
    }

    @Override
    public void zoomOutMap() {
        if (mGoogleMap == null) return;
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 1f));
    }

    /**
     * Dismisses the location request view and refreshes the top bar state. The notification check
     * can show its own modal again if notifications are still off.
     */
    public void close() {
        screen.locationRequestLayout.setVisibility(View.GONE);
        mBlackTopBarFragment.settingsBarVisibility(true);
        mBlackTopBarFragment.updateWarningSign();
        handleInternetStateIcon();
        checkNotificationsEnabled();
        updateLocationView(false);
    }

    @Override
    public void onWarningClick() {
        setVisibilityOfRequestView(screen.locationRequestLayout, View.GONE);
        setVisibilityOfRequestView(screen.notificationsRequestLayout, View.GONE);

        if (mModalFactory instanceof OneAFactory) {
            mModalFactory = new OneBFactory();
        }

        checkDeniedPermissions();
    }

    /**
     * Timer Status view was clicked
     */
    @Override
    public void onTimerClick() {
        if(!OfflineStatus.isOffline(this)) mNavigationFragment.onTimerClick();
    }


    /**
     * Notifications are checked before location, so the notification modal is shown first when
     * both are missing.
     */
    private void checkDeniedPermissions() {
        checkNotificationsEnabled();
        checkLocationPermissions();
    }

    @Override
    public void updateLocationView(boolean enabled) {
        //check if blackTopBar has being initialized
        if (mBlackTopBarFragment == null)
            return;

        boolean locationPermissionChanged = Permissions.isDenied(this, Manifest.permission.ACCESS_FINE_LOCATION);

        if (locationPermissionChanged) enabled = false;

        mBlackTopBarFragment.locationState(enabled);
        presenter.setLocationOn(enabled);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 8413) {
            if (Permissions.isGranted(grantResults)) {
                enableForegroundLocationUpdates();
                locationRequestViewVisibility(false);
                mBlackTopBarFragment.settingsBarVisibility(true);
            } else {
                presenter.locationPermissionChanged(false);
                mBlackTopBarFragment.updateWarningSign();

                // Fragment to update
                ModalChanger modal = (ModalChanger) ActivityUtils.findFragmentBy(this, R.id.location_request_layout);

                if (modal != null) {
                    if (modal.version() == ModalChanger.TYPE.MODAL_B) {
                        setVisibilityOfRequestView(screen.locationRequestLayout, View.GONE);
                    } else if (modal.version() == ModalChanger.TYPE.MODAL_A) {
                        Fragment fragment = mModalFactory.getModalInstance(IModalFactory.VERSION.LOCATION_SECOND);
                        ActivityUtils.replaceFragment(this, fragment, R.id.location_request_layout);
                    }
                }
            }

        }
    }

    @Override
    public void apply(Branding branding) {
        mBranding = branding;
        RecolorBars.brandActionBar(branding, screen.toolbar, screen.mainTitle, screen.backArrow, screen.mainShare);
    }

    @Override
    public void applyPicture(String photoUrl) {
        ImageUtils.applyPicture(screen.circularImageView, photoUrl, 56, 56, R.drawable.user_account);
    }

    @Override
    public void apply(String username) {
        String title = getString(R.string.main_view_hi, username);
        presenter.setToolbarTitle(title);
        presenter.saveBackupTitle(title);
    }

    @SuppressLint("MissingPermission")
    private void enableForegroundLocationUpdates() {

        if (Permissions.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            presenter.locationPermissionChanged(true);
            locationSettings.enableLocationTracking();

            mLocationUpdateStates.requestForegroundUpdates();

            if (mGoogleMap != null) mGoogleMap.setMyLocationEnabled(true);

            mBlackTopBarFragment.updateWarningSign();
        }
    }

    @Override
    public void refuseLocationInfo(ModalChanger.TYPE type) {
        if (type == ModalChanger.TYPE.MODAL_A) {
            Fragment fragment = mModalFactory.getModalInstance(IModalFactory.VERSION.LOCATION_SECOND);
            ActivityUtils.replaceFragment(this, fragment, R.id.location_request_layout);
        } else {
            screen.locationRequestLayout.setVisibility(View.GONE);
            mBlackTopBarFragment.settingsBarVisibility(true);
            mBlackTopBarFragment.updateWarningSign();
            updateLocationView(false);
        }
    }

    @Override
    public void refuseNotificationInfo(ModalChanger.TYPE type) {
        if (type == ModalChanger.TYPE.MODAL_A) {
            Fragment fragment = mModalFactory.getModalInstance(IModalFactory.VERSION.PUSH_SECOND);
            ActivityUtils.replaceFragment(this, fragment, R.id.notifications_request_layout);
        } else if (type == ModalChanger.TYPE.MODAL_B) {
            screen.notificationsRequestLayout.setVisibility(View.GONE);
            mBlackTopBarFragment.settingsBarVisibility(true);
            mBlackTopBarFragment.updateWarningSign();
            checkLocationPermissions();
        }
    }

    @Override
    public void acceptLocationInfo() {
    }

    @Override
    public void acceptNotificationInfo() {
        Notifications.openNotificationSettings(this, PUSH_NOTIFICATION_INTENT);
    }

    @Override
    public void onBackPressed() {
        if (!toggleShowInbox) {
            toggleShowInbox = true;
            toggleButton();
            presenter.switchInboxMap(getString(R.string.default_inbox_message_label), toggleShowInbox);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAlertDeleted(Inbox inbox) {
        presenter.deleteAlert(inbox);
    }

    @Override
    public void onAlertRead(Inbox inbox) {
        presenter.markAlertAsRead(inbox);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void showProfileScreen() {
        ActivityUtils.loadFragmentToBackStack(this, ProfileFragment.Companion.newInstance(), R.id.root_maps);
    }

    /**
     * Rebuilds the notification modal from scratch and returns whether notifications are enabled.
     * When they are off, the first-stage push modal is shown and the settings bar hidden; when
     * they are on, both are reversed.
     */
    private boolean checkNotificationsEnabled() {
        boolean enabled = Notifications.areNotificationsEanbled(this);
        ActivityUtils.remove(ActivityUtils.findFragmentBy(this, R.id.notifications_request_layout));
        if (!enabled) {
            ActivityUtils.replaceFragment(this, mModalFactory.getModalInstance(IModalFactory.VERSION.PUSH_FIRST), R.id.notifications_request_layout);
            setVisibilityOfRequestView(screen.notificationsRequestLayout, View.VISIBLE);
            mBlackTopBarFragment.settingsBarVisibility(false);

        } else {
            setVisibilityOfRequestView(screen.notificationsRequestLayout, View.GONE);
            mBlackTopBarFragment.settingsBarVisibility(true);
        }
        return enabled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PUSH_NOTIFICATION_INTENT) {
            setVisibilityOfRequestView(screen.notificationsRequestLayout, View.GONE);
            //check if location is on if not add location request view
            if (Permissions.isLocationDenied(this) && screen.notificationsRequestLayout.getVisibility() != View.VISIBLE) {
                Fragment fragment = mModalFactory.getModalInstance(IModalFactory.VERSION.LOCATION_FIRST);
                ActivityUtils.replaceFragment(this, fragment, R.id.location_request_layout);
                setVisibilityOfRequestView(screen.locationRequestLayout, View.VISIBLE);
            }
        }
    }

    @Override
    public void onCategoryClicked(int position) {
        Toast.makeText(this, "Position clicked", Toast.LENGTH_SHORT).show();
    }

    @Subscribe(tags = {@Tag(ACTION_OPEN_INBOX)})
    public void actionOpenInbox(String message) {
        try {
            toggleShowInbox = true;
            toggleButton();
            screen.mainFrame.setVisibility(View.VISIBLE);
            presenter.switchInboxMap(message, toggleShowInbox);
        } catch (Exception e) {
            Logs.w(e.getLocalizedMessage());
        }

    }

    /**
     * The selected state tracks the toggle. The content description names the current view, and
     * the double-tap hint names the view that tapping switches to.
     */
    private void toggleButton() {
        screen.mainToggle.setSelected(toggleShowInbox);
        if (toggleShowInbox) {
            screen.mainToggle.setContentDescription(getString(R.string.description_inbox_list_view));
            AccessibilitiesKt.changeAccessibilityDoubleTap(screen.mainToggle,
                    getString(R.string.description_inbox_map_view_toggle));
        } else {
            screen.mainToggle.setContentDescription( getString(R.string.description_inbox_map_view));
            AccessibilitiesKt.changeAccessibilityDoubleTap(screen.mainToggle,
                    getString(R.string.description_inbox_list_view_toggle));
        }
    }

    @Override
    public void showMap() {
        if (mHomeFragment.isAdded()) return;
        ActivityUtils.addFragment(this, mHomeFragment, R.id.main_frame, true);
    }

    @Override
    public void showInbox(String message) {
        Fragment inboxFragment = ActivityUtils.findFragmentBy(this, R.id.main_frame);
        if (inboxFragment instanceof AlertsFragment && inboxFragment.isAdded()) return;
        Fragment alertsFragment = AlertsFragment.newInstance(message);
        ActivityUtils.loadFragmentToBackStack(this, alertsFragment, R.id.main_frame);
    }

    @Override
    public void onUpdateToolbar(String title) {
        TransitionManager.beginDelayedTransition(screen.toolbar);
        presenter.setToolbarTitle(title);
        AnimationsUtils.hideFirstShowSecond(screen.mainShare, screen.mainToggle);
        AnimationsUtils.hideFirstShowSecond(screen.circularView, screen.backArrow);
        screen.backArrow.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onRestoreToolbar() {
        TransitionManager.beginDelayedTransition(screen.toolbar);
        presenter.restoreTitle();
        AnimationsUtils.hideFirstShowSecond(screen.mainToggle, screen.mainShare);
        AnimationsUtils.hideFirstShowSecond(screen.backArrow, screen.circularView);
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.close_location_request_body)
                .setPositiveButton(R.string.action_yes, (dialog, which) -> {
                    mLocationUpdateStates.stopEmergencyUpdates();
                    LocationSettings.setEmergencyCallActiveState(false);
                    EmergencyForegroundLocationService.stop(HomeActivity.this);
                    handleChatLocationStreaming();
                })
                .setNegativeButton(R.string.action_no, (dialog, which) -> {
                    LocationSettings.setEmergencyCallActiveState(true);
                    dialog.dismiss();
                })
                .show();

    }

    @Override
    public int countUnreadMessages() {
        return presenter.calculateUnreadMessages();
    }

    @Override
    public void showNavigationFailed() {
        handleInternetStateIcon();

        if(navFailedToLoad.isShowing()) return;

        NavigationFailedToLoadBinding screen = DataBindingUtil.inflate(navFailedToLoad.getLayoutInflater(), R.layout.navigation_failed_to_load, null, false);

        screen.navFailedToLoadActionButton.setOnClickListener(view -> fetchData());
        screen.navFailedToLoadCloseButton.setOnClickListener(view -> navFailedToLoad.dismiss());
        navFailedToLoad.setContentView(screen.getRoot());
        Window window = navFailedToLoad.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        navFailedToLoad.show();
    }

    private void fetchData() {
        presenter.fetchData();
    }

    @Override
    public void onNetworkDisabled() {
        super.onNetworkDisabled();
        handleInternetStateIcon();
    }

    @Override
    public void onNetworkEnabled() {
        super.onNetworkEnabled();
        hideNavFailDialog();
        handleInternetStateIcon();
    }

    @Override
    public void hideNavFailDialog() {
        handleInternetStateIcon();
        if(navFailedToLoad.isShowing()) navFailedToLoad.dismiss();
    }

    @Override
    public void sendTokenToServer() {
        initDeviceValues(true);
    }

    /**
     * Acts only while the chat location banner flag is set. It clears the flag, tells the chat
     * session that sharing was closed from this screen, and hides the yellow bar.
     */
    private void handleChatLocationStreaming() {
        boolean isActive = ChatSharedPreferences.read("com.zentaza.guardianapp.location_banner_visible", false);
        if(isActive) {
            ChatSharedPreferences.write("com.zentaza.guardianapp.location_banner_visible", false);
            chatSession.wasLocationSharingClosedViaHomeActivity(true);
            disableYellowBarForChat();
        }
    }

    /**
     * Reads connectivity once and sends the same value to the top bar icon and to local broadcast
     * listeners.
     */
    private void handleInternetStateIcon() {
        boolean available = InternetConnection.getInstance(this).isInternetAvailable();
        mBlackTopBarFragment.handleInternetState(available);
        broadcastInternetStatus(available);
    }

    private void broadcastInternetStatus(boolean available) {
        Intent intent = new Intent(INTERNET_STATUS);
        intent.putExtra(INTERNET_STATUS, available);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Persists the yellow bar as disabled in the location_updates_states preferences, then swaps
     * to the black bar straight away instead of waiting for a stream event.
     */
    private void disableYellowBarForChat() {
        getSharedPreferences("location_updates_states", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("YELLOW_BAR_ENABLED", false)
                .apply();
        handleYellowbar(false);
    }

    @Override
    public void onRcvClosed() {
        chatBanner.rcvClosedState(true);
    }

    @Override
    public void onChatReply(@NonNull String title, @NonNull String message, @NotNull String positive, @NotNull String negative, @NotNull String senderId, int ticketId) {

        AlertDialog notificationDialog = new AlertDialog.Builder(this).create();

        ChatNotificationDialogBinding screen = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.chat_notification_dialog, null, false);

        screen.chatAlertTitle.setText(title);
        screen.chatAlertPositiveActionButton.setText(positive);
        screen.chatAlertNegativeActionButton.setText(negative);
        screen.chatAlertMessage.setText(message);

        screen.chatAlertPositiveActionButton.setOnClickListener(view -> {
            notificationDialog.dismiss();
            onChatBannerClick(view);
        });

        screen.chatAlertNegativeActionButton.setOnClickListener(view -> notificationDialog.dismiss());

        notificationDialog.setView(screen.getRoot());
        notificationDialog.show();
    }

    @Override
    public void onLocationBasedMessaging() {
        locationSettings.enableLocationTracking();
        initDeviceValues(true);
        mLocationUpdateStates.requestBackgroundUpdates();
    }

    @Override
    public void onChatResponse(@NotNull Context context) {
        ChatActivity.start(this);
    }

    @Override
    public void onTimerPushReceived(@NotNull String title, @NotNull String message, @NotNull String positive, @NotNull String negative) {
        ChatDialogs.createPushDialogForActiveApp(this, title, message, positive, negative, "default_sender", null).show();
    }

    @Override
    public void noExtras() {
        if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED))
            fetchData();
    }

    /**
     * Only true runs deviceValues.execute(); calls with false leave the device values unsent.
     */
    private void initDeviceValues(boolean execute) {
        if (execute) deviceValues.execute();
    }

}
