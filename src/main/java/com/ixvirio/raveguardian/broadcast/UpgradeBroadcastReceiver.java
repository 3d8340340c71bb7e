/*
 * Handles the package-replaced broadcast by storing the context, injecting dependencies, attaching
 * itself as the UpgradePresenter's view and then asking the presenter to handle the upgrade. As
 * the view, it supplies device info built from the app's device id, the OS release and the stored
 * location-permission state. It also offers three start methods that launch chat, timer or panic
 * location tracking through a Navigator built on the stored context. The context is set only in
 * onReceive, so those start methods do nothing before a package-replaced broadcast arrives.
 * Broadcasts with any other action are ignored.
 */
package com.ixvirio.raveguardian.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.Navigator;
import com.ixvirio.raveguardian.PermissionStateManager;
import com.ixvirio.raveguardian.constants.permission.PermissionType;
import com.ixvirio.raveguardian.di.component.ActivityComponent;
import com.ixvirio.raveguardian.domain.model.DeviceInfo;
import com.ixvirio.raveguardian.presenter.UpgradePresenter;
import com.ixvirio.raveguardian.view.upgrade.UpgradeView;
import com.ixvirio.raveguardian.viewmodels.LocationRequestModel;

import g.b0.d.k_2;
import kotlin.Unit;

import javax.inject.Inject;

/**
 * Broadcast receiver that listens to the actions that trigger when the app has been upgraded.
 */
public final class UpgradeBroadcastReceiver extends BroadcastReceiver implements UpgradeView {

    /**
     * Holds the context of the latest package-replaced broadcast; it stays null before one
     * arrives, which turns the start methods into no-ops.
     */
    private Context context;

    @Inject
    public PermissionStateManager permissionStateManager;

    @Inject
    public UpgradePresenter presenter;

    /**
     * Uses only the application component here; it must run before presenter or
     * permissionStateManager is read, because both are null until then.
     */
    private void injectDependencies() {
        ActivityComponent.ComponentBuilder builder = ActivityComponent.builder();
        builder.appComponent(GuardianApplication.Companion.getAppComponent());
        builder.build().inject(this);
    }

    @Override
    public DeviceInfo getSystemInfo() {
        String deviceId = GuardianApplication.Companion.getDeviceId();
        String osVersion = Build.VERSION.RELEASE;
        k_2.d(osVersion, "Build.VERSION.RELEASE");
        PermissionStateManager permissionManager = permissionStateManager;
        if (permissionManager == null) {
            k_2.q("permissionStateManager");
            throw null;
        }
        // locationPermissionGranted is the result of k_2.a on the stored "location_permission"
        // state and the GRANTED status code.
        boolean locationPermissionGranted = k_2.a(permissionManager.getPermissionState("location_permission"),
                PermissionType.GRANTED.getStatusCode());
        // The platform "android" and the app version string are fixed in code, and only the device
        // id, OS release and permission flag vary.
        return new DeviceInfo(deviceId, "android", osVersion, "3.1.0 300000031", locationPermissionGranted);
    }

    @Override
    public void startChatTracking() {
        Context it = this.context;
        if (it != null) {
            Navigator navigator = new Navigator(it);
            // Chat tracking sets its interval to 120; panic uses 30, and timer keeps whatever
            // interval LocationRequestModel starts with.
            LocationRequestModel requestModel = new LocationRequestModel(false, "chat");
            requestModel.setTimeInterval(120L);
            Unit unit = Unit.INSTANCE;

            navigator.startChatLocationTracking(requestModel);
        }
    }

    @Override
    public void startTimerTracking() {
        Context it = this.context;
        if (it != null) {
            // No interval is set here, unlike the chat and panic paths.
            new Navigator(it).startTimerLocationTracking(new LocationRequestModel(false, "timer"));
        }
    }

    @Override
    public void startPanicTracking() {
        Context it = this.context;
        if (it != null) {
            Navigator navigator = new Navigator(it);
            LocationRequestModel requestModel = new LocationRequestModel(false, "panic");
            // Panic tracking uses the shortest interval of the three, 30.
            requestModel.setTimeInterval(30L);
            Unit unit = Unit.INSTANCE;

            navigator.startPanicLocationTracking(requestModel);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
                // The context is stored before the presenter runs, so any start method called back
                // during handleAppUpgrade can build a Navigator.
                this.context = context;
                /** Inject dependencies */
                injectDependencies();
                // Same null guard as the other fields: k_2.q with the field name, then a
                // NullPointerException.
                UpgradePresenter presenter = this.presenter;
                if (presenter == null) {
                    k_2.q("presenter");
                    throw null;
                }
                /** Attach the view */
                presenter.attachView(this);
                // The field is read and guarded again before handleAppUpgrade; the view is
                // attached first, so the presenter already holds this receiver when it handles the
                // upgrade.
                presenter = this.presenter;
                if (presenter == null) {
                    k_2.q("presenter");
                    throw null;
                }
                presenter.handleAppUpgrade();
        }
    }
}
