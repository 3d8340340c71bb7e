/*
 * Foreground service that requests location with the silent request settings and hands fixes to
 * ForegroundLocationCallBack, which uploads them and, on Android 6.0 and later, stops this service
 * after the first one. onCreate builds the client, settings and callback and enters the
 * foreground; each onStartCommand re-registers updates, first removing an earlier registration
 * tracked by mLocationCallbackAdded. onDestroy unregisters the callback.
 */
package com.ixvirio.raveguardian.location;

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
import com.ixvirio.raveguardian.push.channels.ChannelFactoryKt;
import com.ixvirio.raveguardian.utils.Logs;
import com.ixvirio.raveguardian.utils.Permissions;

import timber.log.Timber;

public class ForegroundLocationService extends Service {

    private static final int NOTIFICATION_ID = 1338;

    private FusedLocationProviderClient locationProviderClient;

    private ForegroundLocationCallBack locationCallBack;
    private LocationSettings locationSettings;

    /**
     * True while the callback is registered with the provider; set after requesting and cleared
     * after a removal call.
     */
    private boolean mLocationCallbackAdded;

    public ForegroundLocationService() {
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();

        Logs.plantTimber();

        // We are protecting this service from being stopped by OS to enable continuous location
        // for high battery devices, this however can drain battery on low battery devices where
        // OS would normally try to drop and stop location by itself
        locationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        locationSettings = Injection.cases()
                .provideLocationSettings();

        locationCallBack = new ForegroundLocationCallBack(this,
                Injection.cases().provideLocationSharing());

        // The channel id matches the builder's id below and differs from the emergency service's
        // channel.
        ChannelFactoryKt.createChannel(this, "com.ixvirio.raveguardian.message.location");

        Notification notification = new NotificationCompat
                .Builder(this, "com.ixvirio.raveguardian.message.location")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.background_location_update))
                .setPriority(Notification.PRIORITY_MIN)
                .setSmallIcon(R.drawable.ic_small_notification)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .build();
        // Entering the foreground in onCreate keeps the notification shown from the first start
        // onward.
        startForeground(NOTIFICATION_ID, notification);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getLocationUpdate();
        // The system may recreate this sticky service after killing it; the intent is not read, so
        // a null intent changes nothing.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps location results from reaching a destroyed service.
        locationProviderClient.removeLocationUpdates(locationCallBack);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void stop(Context context) {
        Intent service = new Intent(context, ForegroundLocationService.class);
        context.stopService(service);
    }

    public static void start(Context context) {
        Intent service = new Intent(context, ForegroundLocationService.class);
        // Uses startService, unlike EmergencyForegroundLocationService.start, which uses
        // ContextCompat.startForegroundService.
        context.startService(service);
    }

    @SuppressLint("MissingPermission")
    private void getLocationUpdate(){
        // With permission denied or location off, an existing registration is removed and nothing
        // new is requested.
        if (Permissions.isLocationDenied(this) || Locations.isLocationDisabled(this)){
            removeLocationUpdates();
            return;
        }

        // Removing first means a repeated start leaves a single active registration for the
        // callback.
        if (mLocationCallbackAdded && locationCallBack!=null)
            removeLocationUpdates();
        LocationRequest locationRequest = locationSettings.createSilentLocationRequestSettings();
        locationProviderClient.requestLocationUpdates(locationRequest, locationCallBack, Looper.myLooper());
        mLocationCallbackAdded = true;
    }

    private void removeLocationUpdates(){
        try {
            if (locationProviderClient != null && locationCallBack != null) {
                locationProviderClient.removeLocationUpdates(locationCallBack);
                // The flag is cleared only when a removal call was actually made.
                mLocationCallbackAdded = false;
            }
        } catch (SecurityException ex){
            Timber.e("Lost location permission. Could not remove updates. %s", ex.getLocalizedMessage());
        }
    }


}
