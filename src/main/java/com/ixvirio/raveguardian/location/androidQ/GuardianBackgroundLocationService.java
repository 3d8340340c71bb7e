/*
 * A started Android service that feeds fused location updates into a BackgroundLocationCallback
 * while it runs, using the background request that LocationSettings builds. onCreate creates the
 * provider and the callback once. Each start command then subscribes the callback, unless location
 * permission is denied or location is switched off. On destruction it unsubscribes and, if any
 * tracking mode is still on, starts the foreground location service.
 */
package com.ixvirio.raveguardian.location.androidQ;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.location.BackgroundLocationCallback;
import com.ixvirio.raveguardian.location.LocationSettings;
import com.ixvirio.raveguardian.location.LocationSharing;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;
import com.ixvirio.raveguardian.utils.Permissions;

import timber.log.Timber;

/**
 * This service should not run unless another component of the system is
 * actively using location updates. Either the Emergency Panic Button, the Location Stream,
 * the Chat Live Location Stream or a Location Timer.
 */
public class GuardianBackgroundLocationService extends Service {

  private BackgroundLocationCallback mLocationCallback;
  private FusedLocationProviderClient mLocationProvider;
  /**
   * Set when the object is constructed, before onCreate, so the callback and isTrackingEnabled
   * read the same settings object.
   */
  private LocationSettings mLocationSettings = Injection.cases().provideLocationSettings();

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null makes the service unbindable, so it is driven only through startService and
    // stopService.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    LocationSharing locationSharing = Injection.cases().provideLocationSharing();

    mLocationProvider = LocationServices.getFusedLocationProviderClient(this);
    mLocationCallback = new BackgroundLocationCallback(this, locationSharing,
        mLocationSettings);
  }

  public static void start(Context foregroundService){
    foregroundService.startService(new Intent(foregroundService, GuardianBackgroundLocationService.class));
  }

  public static void stop(Context foregroundService){
    foregroundService.stopService(new Intent(foregroundService, GuardianBackgroundLocationService.class));
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);
    getLocationUpdate();//Subscribe to location callback

    // START_STICKY asks the system to recreate the service after it is killed, which runs
    // onStartCommand again and resubscribes.
    return Service.START_STICKY;
  }

  //Stops the updates, and restarts the location services while tracking is still enabled.
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Updates are removed before the restart check so that this callback does not stay subscribed
    // once the service is gone.
    removeLocationUpdates();
    if (isTrackingEnabled()) {
      GuardianForegroundLocationService.start(this);
    }
  }

  private boolean isTrackingEnabled() {
    // Any one condition is enough: chat streaming alone returns true.
    return mLocationSettings.isLocationTrackingEnabled() ||
        mLocationSettings.isEmergencyLocationTrackingEnabled() ||
        TimerStoredData.isExpiredFor30Mins() ||
        mLocationSettings.isChatStreamingEnabled();
  }

  @SuppressLint("MissingPermission")
  private void getLocationUpdate() {
    if(Permissions.isLocationDenied(this) || Locations.isLocationDisabled(this)) {
      return;
    }

    LocationRequest locationRequest = mLocationSettings.createBackgroundSettings();
    // onStartCommand runs on the main thread, so myLooper here is the main looper and callbacks
    // arrive there.
    mLocationProvider.requestLocationUpdates(locationRequest, mLocationCallback, Looper.myLooper());
  }

  private void removeLocationUpdates(){
    try{
      mLocationProvider.removeLocationUpdates(mLocationCallback);
    } catch (SecurityException e) {
      // The exception is logged rather than rethrown, so onDestroy still reaches the restart
      // check.
      Timber.e("Lost location permission. Could not remove updates. %s", e.getLocalizedMessage());
    }
  }


}
