/*
 * Runs a foreground service that streams the device location into chat while chat streaming is
 * enabled in the location settings. onCreate builds the fused location client, the settings, the
 * sharing object and a callback, then shows a low-priority notification. Each start command sends
 * the last known fix once and then requests continuous updates. If location permission is denied,
 * location is off or streaming is disabled, it removes the updates instead. The static start and
 * stop helpers pick between starting and stopping from the same streaming setting.
 */
package com.ixvirio.raveguardian.mvp.chat.util.location;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.domain.Battery;
import com.ixvirio.raveguardian.location.LocationSettings;
import com.ixvirio.raveguardian.location.LocationSharing;
import com.ixvirio.raveguardian.location.chat.ChatForegroundLocationCallback;
import com.ixvirio.raveguardian.model.LocationUpdate;
import com.ixvirio.raveguardian.push.channels.ChannelFactoryKt;
import com.ixvirio.raveguardian.utils.Logs;
import com.ixvirio.raveguardian.utils.Permissions;

import timber.log.Timber;

public class ChatLocationService extends Service {
    /**
     * Id of the foreground notification; posting another notification with this id would replace
     * it.
     */
    private static final int NOTIFICATION_ID = 1105;

    private FusedLocationProviderClient mLocationProviderClient;
    private LocationSettings mLocationSettings;
    /**
     * The same callback instance is passed to requestLocationUpdates and removeLocationUpdates,
     * because removal matches by instance; recreating it would leave the old request running.
     */
    private ChatForegroundLocationCallback mLocationCallBack;
    private LocationSharing locationSharing;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding yields no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationSettings = Injection.cases().provideLocationSettings();
        locationSharing = Injection.cases().provideLocationSharing();
        mLocationCallBack = new ChatForegroundLocationCallback(locationSharing, mLocationSettings);

        // The channel is created before the notification is built, because on API 26 and above a
        // notification needs an existing channel.
        final String channelId = "com.ixvirio.raveguardian.chat.location";
        ChannelFactoryKt.createChannel(this, channelId);

        final Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(this.getString(R.string.app_name))
                .setContentText(this.getString(R.string.background_location_update))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setSmallIcon(R.drawable.ic_small_notification)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .build();

        // onCreate runs once before the first onStartCommand. Calling startForeground here meets
        // the deadline that startForegroundService sets on newer platforms.
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Runs on every start, including a repeated start or a sticky restart: one last-known fix
        // is sent, then streaming is requested again.
        getLastLocation();
        getLocationUpdate();
        // START_STICKY asks the system to recreate the service after it is killed, which re-runs
        // both location steps.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops streaming when the service ends. Without this, the callback would keep receiving
        // fixes.
        mLocationProviderClient.removeLocationUpdates(mLocationCallBack);
    }

    @SuppressLint("MissingPermission")
    private void getLocationUpdate() {
        // When any condition fails, the service removes updates but does not stop itself, so the
        // notification stays until stop is called.
        if (Permissions.isLocationDenied(this) || Locations.isLocationDisabled(this)|| !mLocationSettings.isChatStreamingEnabled()) {
            removeLocationUpdates();
            return;
        }

        final LocationRequest locationRequest = mLocationSettings.createChatStreamLocationSettings(100);

        // Lifecycle callbacks run on the main thread, so myLooper here is the main looper and
        // fixes reach the callback there.
        mLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallBack, Looper.myLooper());
    }

    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        if (Permissions.isLocationDenied(this) || Locations.isLocationDisabled(this) || !mLocationSettings.isChatStreamingEnabled()) {
            removeLocationUpdates();
            return;
        }
        mLocationProviderClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    // The last known location may be null, for example when no fix has been taken
                    // yet; nothing is sent then.
                    if (location == null) { return; }

                    final LocationUpdate latest = LocationUpdate.newFine(location, "chat");
                    // A fine update built from the location is skipped when it reports empty.
                    if (latest.isEmpty()) {
                        return;
                    }
                    if (getApplicationContext() != null) {
                        latest.setBatteryLevel(Battery.getBatteryLevel(getApplicationContext()));
                    }
                    // The timestamp is the time of the fix, not the time of sending, so an old
                    // cached fix keeps its age.
                    latest.setTimeRequestedInMillis(location.getTime());

                    // Sends one update through the same sharing object that the streaming callback
                    // uses.
                    locationSharing.sendNonDynamicUpdateFuel(latest);
                    return;
                }).addOnFailureListener(failure -> {
            Timber.e("Error trying to get last GPS location : %s", failure.getLocalizedMessage());
        });
    }

    private void removeLocationUpdates() {
        try {
            // Removal can throw SecurityException once permission has been revoked; it is logged
            // and otherwise ignored.
            if (mLocationProviderClient != null && mLocationCallBack != null) {
                mLocationProviderClient.removeLocationUpdates(mLocationCallBack);
            }
        } catch (final SecurityException e) {
            Timber.e("Lost location permission. Could not remove updates. %s", e.getLocalizedMessage());
        }
    }

    public static void stop(final Context context) {
        context.stopService(new Intent(context, ChatLocationService.class));
    }

    @SuppressLint("NewApi")
    public static void start(final Context context) {
        // The setting is read fresh on each call, so turning streaming off and calling start again
        // stops a running service.
        final boolean streamingEnabled = Injection.cases().provideLocationSettings().isChatStreamingEnabled();

        if (streamingEnabled) {
            // startForegroundService is required on newer platforms to start a service from the
            // background, and it depends on the startForeground call in onCreate.
            ContextCompat.startForegroundService(context, new Intent(context, ChatLocationService.class));
        } else {
            stop(context);
            Logs.w("User did not agree on emergency location sharing");
        }
    }
}
