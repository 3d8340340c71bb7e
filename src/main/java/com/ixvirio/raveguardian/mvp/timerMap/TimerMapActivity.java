/*
 * Runs the screen for an active timer. A map fragment draws the stored location trail, and beside
 * it sit a banner, a bottom sheet for adjusting time and a minute-left panel that starts out
 * hidden. Bottom-sheet actions come back through the callback methods here and go on to the
 * presenter (addTime, subtract, deactivate), which answers through the TimerMapsView methods such
 * as closeLoadingDialog or the adjust-error dialogs. Methods subscribed to RxBus tags receive
 * location lists and timer-state changes. Broadcast receivers are registered in onStart/onResume
 * and unregistered in onStop/onPause, and they handle closure messages and push content. The
 * minute-left panel is shown when the stored timer is expired or an EXPIRED state arrives while
 * started.
 */
package com.ixvirio.raveguardian.mvp.timerMap;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.timer.TimerConfigStorage;
import com.ixvirio.raveguardian.databinding.ActivityTimerMapBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.model.Branding;
import com.ixvirio.raveguardian.model.ContentNavigation;
import com.ixvirio.raveguardian.mvp.base.BaseActivity;
import com.ixvirio.raveguardian.mvp.chat.util.dialogs.ChatDialogs;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;
import com.ixvirio.raveguardian.mvp.emergencyCall.RemoteCommandViewFragment;
import com.ixvirio.raveguardian.mvp.home.HomeFragment;
import com.ixvirio.raveguardian.mvp.timer.model.TimerState;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;
import com.ixvirio.raveguardian.mvp.timerSchedule.OperationHours;
import com.ixvirio.raveguardian.mvp.timerSchedule.OutsideScheduleDialog;
import com.ixvirio.raveguardian.push.Notifications;
import com.ixvirio.raveguardian.push.notificationTypes.RcvClosed;
import com.ixvirio.raveguardian.utils.ActivityUtils;
import com.ixvirio.raveguardian.utils.AppRating;
import com.ixvirio.raveguardian.utils.CustomToastMessage;
import com.ixvirio.raveguardian.utils.LocationsKt;
import com.ixvirio.raveguardian.utils.Logs;
import com.ixvirio.raveguardian.utils.Permissions;
import com.ixvirio.raveguardian.utils.StringUtils;
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars;
import com.ixvirio.raveguardian.utils.logging.Analytics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;

import timber.log.Timber;

public class TimerMapActivity extends BaseActivity<TimerMapsView, TimerMapPresenter> implements TimerMapsView,
        OnMapReadyCallback, TimerBottomSheet.FabButtonsCallback, MinuteLeftFragmentDialog.Callbacks {
    /**
     * Boolean extra key read by notificationReceiver; a true value makes the screen re-sync the
     * minute-left panel with the stored expiry state through manageDeactivation.
     */
    public static final String TIMER_EXPIRED_UI_UPDATE = "timer_expired_ui";

    /**
     * Data binding for activity_timer_map, assigned in onCreate; the toolbar, title and map
     * container are reached through it.
     */
    private ActivityTimerMapBinding screen;
    /**
     * The fragments are created at field initialisation so the same instances placed into their
     * containers in onCreate can later be driven directly (drawLocation, close, show/hide).
     */
    private HomeFragment mHomeFragment = new HomeFragment();
    private TimerBannerFragment timerBannerFragment = new TimerBannerFragment();
    private TimerBottomSheet bottomSheet = new TimerBottomSheet();
    private MinuteLeftFragmentDialog minuteLeftDialog = new MinuteLeftFragmentDialog();
    /**
     * Non-cancelable progress dialog built in onCreate; it is shown around time adjustments and
     * for two seconds after expiry, and is dismissed in onStop so it never stays up when the
     * screen leaves view.
     */
    private AlertDialog loadingDialog;

    /**
     * Routes this callback into the same path as the view method showLessThanMinuteFlow, so both
     * triggers close the bottom sheet and reveal the panel.
     */
    @Override
    public void showMinuteLeft() {
        showLessThanMinuteFlow();
    }

    /**
     * Launch helper that always puts a title extra: a null or blank title is replaced by the
     * stored "Timer_title" preference, which itself falls back to the timer_time_header string.
     */
    public static void start(Context ctx, String mTitle) {
        Intent i = new Intent(ctx, TimerMapActivity.class);
        mTitle = StringUtils.isNullOrBlank(mTitle) ? ChatSharedPreferences.read("Timer_title", ctx.getString(R.string.timer_time_header)) : mTitle;
        i.putExtra("EXTRA_LABEL_TITLE", mTitle);
        ctx.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = DataBindingUtil.setContentView(this, R.layout.activity_timer_map);
        screen.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Each container gets its fragment before the map is used; mHomeFragment must be attached
        // for later drawLocation and setLocationOn calls.
        ActivityUtils.replaceFragment(this, mHomeFragment, R.id.timer_map);
        ActivityUtils.replaceFragment(this, timerBannerFragment, R.id.banner_container);
        ActivityUtils.replaceFragment(this, bottomSheet, R.id.timer_bottom_sheet);
        Analytics.showSensitiveView(screen.timerMap);
        // Built here rather than at field init because the builder needs the activity as a themed
        // context; onStop and the click handlers rely on it being non-null.
        loadingDialog = new AlertDialog.Builder(this).setView(R.layout.progress).setCancelable(false).create();
        // The minute-left panel lives in its container from the start, and its visibility is only
        // toggled afterwards with show/hide transactions; onResume hides it unless the timer is
        // stored as expired.
        ActivityUtils.replaceFragment(this, minuteLeftDialog, R.id.minuteLeftContainer);

        // Observed with the activity as lifecycle owner, so overlap updates stop when the activity
        // is destroyed; only a true value opens the outside-schedule dialog.
        presenter.getTimeOverlaps().observe(this, b -> TimerMapActivity.this.shouldShowOverlappingTime(b));

        Intent intent = getIntent();
        // Launches that skip start(), such as the TimerService notification intent, carry no title
        // extra and fall back to the stored title here.
        if (intent.hasExtra("EXTRA_LABEL_TITLE")) {
            screen.toolbarTitle.setText(intent.getStringExtra("EXTRA_LABEL_TITLE"));
        } else {
            screen.toolbarTitle.setText(ChatSharedPreferences.read("Timer_title",
                    getString(R.string.timer_time_header)));
        }
    }

    private void shouldShowOverlappingTime(Boolean shouldShow) {
        if (shouldShow) {
            TimerConfigStorage timerConfigStorage = new TimerConfigStorage(this);
            // The dialog names the last official guardian read from the stored timer
            // configuration.
            String officialName = timerConfigStorage.getTimer().getLastOfficialGuardian().getName();
            new OutsideScheduleDialog(this, officialName).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closure receivers are tied to onStart/onStop; each receiver also ignores messages unless
        // the activity is at least RESUMED.
        RcvClosed.registerOfficialOnly(this, rcvOfficialOnlyReceiver);
        RcvClosed.registerOfficialAndSocial(this, rcvSocialReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        RcvClosed.unregister(this, rcvOfficialOnlyReceiver);
        RcvClosed.unregister(this, rcvSocialReceiver);
        // A progress dialog left showing across a stop would outlive the visible screen, so it is
        // dismissed here.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The notification receiver is registered only between onResume and onPause.
        Notifications.register(this, notificationReceiver);
        // Without location permission or with location turned off, the timer is deactivated
        // immediately: stored points are cleared, the service stopped and the presenter told to
        // deactivate.
        if (Permissions.isLocationDenied(this) || Locations.isLocationDisabled(this)) {
            onDeactivateClick();
        }
        // Runs after the possible deactivation so the minute-left panel reflects the current
        // stored expiry state.
        manageDeactivation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Notifications.unregister(this, notificationReceiver);
    }

    @Override
    public void showLessThanMinuteFlow() {
        // The bottom sheet is closed first so it does not cover the panel; the show transaction is
        // committed asynchronously.
        bottomSheet.close();
        getSupportFragmentManager().beginTransaction().show(minuteLeftDialog).commit();
    }

    @Override
    public void hideLessThanMinuteFlow() {
        // commitNow applies the hide synchronously, so the panel is gone by the time this returns.
        getSupportFragmentManager().beginTransaction().hide(minuteLeftDialog).commitNow();
    }

    @Subscribe(tags = {
            @Tag("EVENT_TIMER_LOCATION")
    })
    public void onLocationUpdate(ArrayList<Location> list) {
        Observable.fromIterable(list)
                .map(LocationsKt::toLatLng)
                .map(TimerMapActivity::LocationToMaker)
                .observeOn(AndroidSchedulers.mainThread())
                .forEach(mHomeFragment::drawLocation);
    }

    /**
     * Dot icon at 60% opacity, so overlapping points in a dense trail stay distinguishable.
     */
    private static MarkerOptions LocationToMaker(LatLng latLng) {
        return new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_dot))
                .alpha(0.6f);
    }

    @Override
    protected void apply(Branding branding) {
        super.apply(branding);
        RecolorBars.brandActionBar(branding, screen.toolbar, screen.toolbarTitle, screen.toolbar.getNavigationIcon());
    }

    @Override
    protected TimerMapPresenter initPresenter() {
        // OperationHours(4) and the two timer storages, official and social, are passed through to
        // the presenter as given.
        return new TimerMapPresenter(
                this,
                Injection.net().provideTimerApi(),
                Injection.repo().timerStorageOfficial(),
                Injection.repo().timerStorageSocial(),
                new OperationHours(4),
                Injection.repo().provideConfig());
    }

    @Override
    public void onMapReady(GoogleMap Map) {
        mHomeFragment.setLocationOn(true);
        restoreLocationPoints();
    }

    private void restoreLocationPoints() {
        onLocationUpdate(
                TimerLocationsStorage.get(this)
                        .getList()
        );
    }

    @Override
    public void afterOnDeactivateClick() {
        TimerStoredData.deactivate();
    }

    @Override
    public void onDeactivateClick() {
        // The order is: clear stored points, stop the foreground service (which also calls
        // BackgroundLocationUpdates.start with false), then deactivate through the presenter and
        // run the app-rating check. onResume and the official-closure dialog reuse this same path.
        TimerLocationsStorage.get(this).clearStorage();
        TimerService.stopForegroundService(this);
        presenter.deactivate();
//        Call app rating
        AppRating.getInstance(this).mangeAppRating();
    }

    @Override
    public void onAddClick(int minutes) {
        // The guard avoids calling show on an already showing dialog when clicks repeat;
        // closeLoadingDialog cancels it later.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The millisecond argument is the largest value in minor_positions, not the clicked
        // minutes; for example a maximum of 30 gives 1,800,000 ms. maxOrThrow throws if that array
        // is empty.
        int count = ArraysKt.maxOrThrow(getResources().getIntArray(R.array.minor_positions));
        presenter.addTime(minutes, TimeUnit.MINUTES.toMillis(count));
    }

    @Override
    public void closeLoadingDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void bottomSheetDeactivateClick() {
        // Forwards bottom-sheet button callbacks to the sheet's own deactivate handling and to
        // this activity's emergency flow.
        bottomSheet.onDeactivateClick();
    }

    @Override
    public void bottomSheetEmergencyClick() {
        onEmergencyClick();
    }

    @Override
    public void showAdjustAddError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.timer_dialog_err_adjust_add)
                .setPositiveButton(R.string.action_ok, (d, w) -> d.dismiss())
                .setCancelable(true)
                .show();
    }

    @Override
    public void onSubtractClick(int minutes) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Here the millisecond argument is derived from the clicked minutes, so 5 minutes becomes
        // 300,000 ms.
        presenter.subtract(minutes, TimeUnit.MINUTES.toMillis(minutes));
    }

    @Override
    public void showAdjustSubtractError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.timer_dialog_err_adjust_substract)
                .setPositiveButton(R.string.action_ok, (d, w) -> d.dismiss())
                .setCancelable(true)
                .show();
    }

    @Override
    public void showNegativeSubtract() {
        CustomToastMessage.showToastError(this, getString(R.string.timer_negative_substract));
    }

    @Override
    public void onEmergencyClick() {
        ContentNavigation.Button button = TimerStoredData.getEmergency(this);
        RemoteCommandViewFragment commandViewFragment = RemoteCommandViewFragment.newInstance(button.getLabel());
        commandViewFragment.setCallback(
                new RemoteCommandViewFragment.Callback() {
                    @Override
                    public void onClickListener(@NonNull RemoteCommandViewFragment fragment) {

                        String text = button.getLabel();
                        String phoneRaw = button.getPhoneFromUrl();
                        if (StringUtils.isBlank(phoneRaw)) {
                            CustomToastMessage.showToastError(TimerMapActivity.this, getString(R.string.emergency_call_incomplete, text));
                            Logs.w(phoneRaw);
                            return;
                        }

                        RemoteCommandViewFragment remoteFragment = commandViewFragment;
                        String position = button.getPositionFromUrl();
                        remoteFragment.emergencyCall(position).subscribe(() -> {
                                    RemoteCommandViewFragment.makeCallTo(TimerMapActivity.this, phoneRaw);
                                }, (err) -> {
                                    CustomToastMessage.showToastError(TimerMapActivity.this, getString(R.string.emergency_call_failed, text));
                                    Logs.e(err);
                                }
                        );
                    }

                    @Override
                    public void onCancel() {
                        ActivityUtils.remove(commandViewFragment);
                    }
                }
        );
        ActivityUtils.replaceFragmentStack(this, commandViewFragment, R.id.timer_emergency);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (Permissions.isGranted(grantResults)) {
                ContentNavigation.Button button = TimerStoredData.getEmergency(this);
                if (StringUtils.isBlank(button.getPhoneFromUrl())) {
                    return;
                }
                RemoteCommandViewFragment.makeCallTo(TimerMapActivity.this, button.getPhoneFromUrl());
            } else {
                CustomToastMessage.displayCustomToastMessage(TimerMapActivity.this, getString(R.string.place_call_permission), 0, 17, 0, true);
            }
        }
    }

    @Subscribe(tags = {
            @Tag("TAG_TIMER_STATE")
    })
    public void onTimerExpired(@TimerState Integer timerState) {
        // Acts only on EXPIRED and only when the lifecycle state is exactly STARTED; any other
        // state, RESUMED included, returns without doing anything.
        if (timerState != TimerState.EXPIRED || getLifecycle().getCurrentState() != Lifecycle.State.STARTED) {
            return;
        }

        loadingDialog.show();

        // The two-second timer's disposable goes into compositeDisposable, so teardown can cancel
        // it. doFinally runs on completion and on disposal alike, so the minute-left flow is shown
        // in both cases, while the dialog is dismissed only when the tick arrives.
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .doFinally(this::showLessThanMinuteFlow)
                .subscribe(l -> {
                    loadingDialog.dismiss();
                });
    }

    /**
     * Official closure: the alert cannot be dismissed without OK, and OK runs the full
     * deactivation (stored points cleared, service stopped, presenter deactivated).
     */
    private BroadcastReceiver rcvOfficialOnlyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.i("Message Received %s", RcvClosed.getText(intent));
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
            String msg = RcvClosed.getText(intent);
            new AlertDialog.Builder(TimerMapActivity.this)
                    .setTitle(R.string.app_name)
                    .setMessage(msg)
                    .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                        TimerMapActivity.this.onDeactivateClick();
                    })
                    .setCancelable(false)
                    .show();
        }
    };

    /**
     * Social closure: OK only finishes the activity and does not deactivate the timer.
     */
    private BroadcastReceiver rcvSocialReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
            String msg = RcvClosed.getText(intent);
            new AlertDialog.Builder(TimerMapActivity.this)
                    .setTitle(R.string.app_name)
                    .setMessage(msg)
                    .setPositiveButton(R.string.action_ok, (dialog, which) -> TimerMapActivity.this.finish())
                    .setCancelable(false)
                    .show();
        }
    };

    /**
     * Only the body, title and a single button text are filled in; all other options are passed as
     * null.
     */
    private void showCustomAlertWithStringBody(String requestBody, String title, String btnText) {
        Dialog dialog = ChatDialogs.createCustomTripleOptionDialog(
                this, null, requestBody, title,
                null, btnText, null,
                null, "push_extra");
        dialog.show();
    }

    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A push_extra list is used only when it holds exactly two strings, body first and
            // title second; any other size is ignored. Without push_extra, getBoolean returns
            // false for a missing key, so only an explicit true flag re-syncs the panel.
            Bundle extras = intent.getExtras();
            if (extras == null) return;

            if (extras.containsKey("push_extra")) {
                ArrayList<String> extra = extras.getStringArrayList("push_extra");
                if (extra == null || extra.size() != 2) return;
                TimerMapActivity.this.showCustomAlertWithStringBody(
                        /*requestBody*/ extra.get(0),
                        /*title*/ extra.get(1),
                        getString(R.string.action_close));
            } else if (extras.getBoolean(TIMER_EXPIRED_UI_UPDATE)) {
                TimerMapActivity.this.manageDeactivation();
            }
        }
    };

    private void manageDeactivation() {
        // Both transactions are committed asynchronously and queue in order: the panel is always
        // hidden first and shown again only if the stored timer is expired, so its final
        // visibility matches isExpired.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.hide(minuteLeftDialog).commit();
        if (TimerStoredData.isExpired()) {
            getSupportFragmentManager().beginTransaction().show(minuteLeftDialog).commit();
        }
    }
}
