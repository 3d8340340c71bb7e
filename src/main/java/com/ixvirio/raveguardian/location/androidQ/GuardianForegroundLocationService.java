/*
 * A short-lived foreground service that launches GuardianBackgroundLocationService and then stops
 * itself. start() launches it only when location permission is granted, location is available and
 * at least one tracking condition holds. onCreate posts a minimum-priority notification and calls
 * startForeground. onStartCommand checks the same conditions again, starts the background service
 * if they still pass, and then calls stopSelf.
 */
package com.ixvirio.raveguardian.location.androidQ;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.location.LocationSettings;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;
import com.ixvirio.raveguardian.push.channels.ChannelFactoryKt;
import com.ixvirio.raveguardian.utils.AppInitHelper;
import com.ixvirio.raveguardian.utils.Permissions;

/**
 * Foreground service that starts GuardianBackgroundLocationService when location tracking
 * is needed and then stops itself.
 */
public class GuardianForegroundLocationService extends Service {

  /**
   * Fixed notification id reused on every start; startForeground does not accept an id of 0.
   */
  private static final int NOTIFICATION_ID = 1337;

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @SuppressLint("NewApi")
  public static void start(Context foregroundService){
    if(shouldStartTheService(foregroundService)) {
      // startForegroundService requires the service to call startForeground shortly after
      // starting, and onCreate does this.
      ContextCompat.startForegroundService(foregroundService, new Intent(foregroundService, GuardianForegroundLocationService.class));
    }
  }

  private static boolean shouldStartTheService(Context context) {
    return Permissions.isLocationGranted(context) &&
        Locations.isLocationAvailable(context) &&
        canStartBgService(context);
  }

  @SuppressLint("NewApi")
  @SuppressWarnings("deprecation")
  @Override
  public void onCreate() {
    super.onCreate();
    // Runs in onCreate, before any of the preference reads made by the checks in onStartCommand.
    AppInitHelper.intPrefsAndLogging(getApplicationContext());
    // The channel is created under the same id the builder uses, because Android O and later will
    // not show a notification on a channel that does not exist.
    ChannelFactoryKt.createChannel(this, "com.ixvirio.raveguardian.chat.location");
    Notification notification = new NotificationCompat.Builder(this, "com.ixvirio.raveguardian.chat.location")
        .setContentTitle(getString(R.string.app_name))
        .setContentText(getString(R.string.background_location_update))
        .setPriority(Notification.PRIORITY_MIN)
        .setSmallIcon(R.drawable.ic_small_notification)
        .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        .build();

    startForeground(NOTIFICATION_ID, notification);//Run in the foreground with a notification
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    //Also make sure we meet requirements
    if (shouldStartTheService(this)) {
      GuardianBackgroundLocationService.start(this);
    }
    // Called whether or not the background service was started; stopping the service also removes
    // its foreground notification.
    stopSelf();//No longer need to be used after launching background service
    return Service.START_STICKY;
  }

  private static boolean canStartBgService(Context context) {
    // Building a new LocationSettings here also reassigns the static preferences reference used by
    // the emergency-call methods.
    LocationSettings settings = new LocationSettings(context);
    return isTrackingEnabled(settings);
  }

  private static boolean isTrackingEnabled(LocationSettings locationSettings) {
    // Same four conditions as GuardianBackgroundLocationService.isTrackingEnabled; if the two
    // differ, the services could keep restarting each other or stop while tracking is still
    // needed.
    return locationSettings.isLocationTrackingEnabled() ||
        locationSettings.isEmergencyLocationTrackingEnabled() ||
        TimerStoredData.isExpiredFor30Mins() ||
        locationSettings.isChatStreamingEnabled();
  }




}
