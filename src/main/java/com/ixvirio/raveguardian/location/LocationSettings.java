/*
 * Builds Fused Location Provider requests for each tracking mode and stores tracking flags as
 * booleans in a private preferences file. Each create method configures a LocationRequest, passes
 * it to setUpBuilder, and returns it. setUpBuilder asks the SettingsClient to check device
 * location settings for that request and attaches the listener fields to the resulting task. Flags
 * default to false when absent, and the chat streaming flag is kept in the chat preferences
 * instead. The static emergency-call accessors read a static preferences reference that only the
 * constructor assigns, so an instance must be built before they are used.
 */
package com.ixvirio.raveguardian.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;

import java.util.concurrent.TimeUnit;

public class LocationSettings {

  private static final String APP_LOCATION_TRACKING = "location_permission";
  private static final String APP_EMERGENCY_LOCATION_TRACKING = "emergency_location_permission";
  private static final String TIMER_LOCATION_TRACKING = "timer_location_permission";

  private static final String NEW_LOCATION_INSTANCE = "location_settings_new_instance";
  private static final String APP_EMERGENCY_CALL_ACTIVE = "emergency_call_active";

  private static final String LOCATION_SETTINGS = "location_settings";
  /**
   * Smallest displacement is in metres; the foreground request uses 250/50 = 5 metres.
   */
  private static final int MOVEMENT_THRESHOLD = 250;
  /**
   * Background requests use 750 metres, while the timer and chat low-accuracy requests use 750/6 =
   * 125 metres (integer division).
   */
  public static final int BG_MOVEMENT_THRESHOLD = 750;
  /**
   * Intervals are in milliseconds, as LocationRequest expects; for example, TWO_MINUTES is 120000.
   */
  private static final long ONE_MINUTE = TimeUnit.MINUTES.toMillis(1);
  private static final long TEN_SEC = TimeUnit.SECONDS.toMillis(10);
  private static final long TWENTY_SEC = TimeUnit.SECONDS.toMillis(20);
  private static final long FIFTEEN_SEC = TimeUnit.SECONDS.toMillis(15);
  private static final long THIRTY_SEC = TimeUnit.SECONDS.toMillis(30);
  private static final long FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5);
  private static final long TWO_MINUTES = TimeUnit.MINUTES.toMillis(2);

  private static final String SILENT_PUSH_LOCATION = "location_silent_push";
  private static final String BACKGROUND_SHOULD_START = "location_settings_should_start";

  private Context mContext;
  private SharedPreferences locationSettings;
  /**
   * Every constructor call reassigns this shared reference to the same preferences file so the
   * static emergency-call methods can use it without an instance.
   */
  private static SharedPreferences locationSettingsStatic;

  private OnSuccessListener<? super LocationSettingsResponse> onSuccessListener;
  private OnFailureListener onFailureListener;

  /**
   * Both fields open the same file by the same name, so instance and static reads see the same
   * values.
   */
  public LocationSettings(Context context){
    mContext = context;
    locationSettings = context.getSharedPreferences(LOCATION_SETTINGS, Context.MODE_PRIVATE);
    locationSettingsStatic = context.getSharedPreferences(LOCATION_SETTINGS, Context.MODE_PRIVATE);
  }

  /**
   * Create a silent push location request for current location.
   */
  LocationRequest createSilentLocationRequestSettings() {
    // Asks for updates every second at high accuracy with no distance filter, so every fix is
    // delivered however little the device moved.
    LocationRequest locationRequest = new LocationRequest();
    locationRequest.setInterval(TimeUnit.SECONDS.toMillis(1));
    locationRequest.setSmallestDisplacement(0);
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    setUpBuilder(mContext, locationRequest);
    return locationRequest;
  }

  public LocationRequest createForegroundSettings(){
    // Updates arrive about every 2 minutes, no more often than every 20 seconds, and only after 5
    // metres of movement.
    LocationRequest locationRequest = new LocationRequest()
        .setInterval(TWO_MINUTES)
        .setFastestInterval(TWENTY_SEC)
        .setSmallestDisplacement(MOVEMENT_THRESHOLD/50)
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    setUpBuilder(mContext, locationRequest);
    return locationRequest;
  }

  public LocationRequest createBackgroundSettings(){
    // Uses the lowest rate of the modes: 5-minute interval, 2-minute fastest, 750-metre threshold,
    // balanced power. GuardianBackgroundLocationService uses this request.
    LocationRequest locationRequest = new LocationRequest()
        .setInterval(FIVE_MINUTES)
        .setFastestInterval(TWO_MINUTES)
        .setSmallestDisplacement(BG_MOVEMENT_THRESHOLD)
        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

    setUpBuilder(mContext, locationRequest);
    return locationRequest;
  }

  public LocationRequest createEmergencySettings(){
    // The interval and the fastest interval are both 30 seconds, so updates from other apps'
    // requests are not delivered any faster.
    LocationRequest locationRequest = new LocationRequest()
        .setInterval(THIRTY_SEC)
        .setFastestInterval(THIRTY_SEC)
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setSmallestDisplacement(0);

    setUpBuilder(mContext, locationRequest);
    return locationRequest;
  }

  public LocationRequest createTimersSettings(int priority){
    LocationRequest locationRequest = new LocationRequest();
    // Any priority other than high accuracy takes the else branch and is replaced by balanced
    // power. For example, passing PRIORITY_LOW_POWER yields balanced power at 2 minutes / 1 minute
    // / 125 m.
    if(priority == LocationRequest.PRIORITY_HIGH_ACCURACY){
      locationRequest = locationRequest
          .setInterval(THIRTY_SEC)
          .setFastestInterval(FIFTEEN_SEC)
          .setSmallestDisplacement(0)
          .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }else{
      locationRequest = locationRequest
          .setInterval(TWO_MINUTES)
          .setFastestInterval(ONE_MINUTE)
          .setSmallestDisplacement(BG_MOVEMENT_THRESHOLD/6)
          .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    setUpBuilder(mContext, locationRequest);
    return locationRequest;
  }

  /**
   * Unlike the timer request, the caller's priority is applied unchanged in both branches; only
   * the timing and distance differ (high accuracy gives 30 s / 20 s / 0 m, otherwise 30 s / 15 s /
   * 125 m).
   */
  public LocationRequest createChatStreamLocationSettings(int priority){
    LocationRequest locationRequest = new LocationRequest();
    if(priority == LocationRequest.PRIORITY_HIGH_ACCURACY){
      locationRequest.setInterval(THIRTY_SEC)
          .setFastestInterval(TWENTY_SEC)
          .setSmallestDisplacement(0);
    }else{
      locationRequest.setInterval(THIRTY_SEC)
          .setFastestInterval(FIFTEEN_SEC)
          .setSmallestDisplacement(BG_MOVEMENT_THRESHOLD/6);
    }

    // Set after the branch so it applies to whichever branch ran.
    locationRequest.setPriority(priority);
    setUpBuilder(mContext, locationRequest);
    return locationRequest;
  }

  public LocationRequest createChatSendLocationSettings(int priority){
    // Fixed 10-second cadence with no distance filter, at whatever priority the caller passes.
    LocationRequest locationRequest = new LocationRequest()
        .setInterval(TEN_SEC)
        .setFastestInterval(TEN_SEC)
        .setPriority(priority)
        .setSmallestDisplacement(0);

    setUpBuilder(mContext, locationRequest);
    return locationRequest;
  }

  /**
   * The settings check is asynchronous: this returns before it completes, and its result only
   * reaches the listeners. It never changes the request, so callers receive the request whether or
   * not the device settings satisfy it.
   */
  private void setUpBuilder(Context context, LocationRequest locationSet){
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
        .addLocationRequest(locationSet);

    SettingsClient client = LocationServices.getSettingsClient(context);
    Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

    task.addOnSuccessListener(onSuccessListener);
    task.addOnFailureListener(onFailureListener);
  }

  /**
   * Create a single location request for current location.
   */
  public LocationRequest createSingleRequest() {
    // setNumUpdates(1) ends the subscription after the first fix, and setMaxWaitTime caps batched
    // delivery at 5 seconds.
    LocationRequest locationRequest = new LocationRequest();
    locationRequest.setInterval(TimeUnit.SECONDS.toMillis(1));
    locationRequest.setSmallestDisplacement(0);
    locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    locationRequest.setNumUpdates(1);
    locationRequest.setMaxWaitTime(TimeUnit.SECONDS.toMillis(5));
    setUpBuilder(mContext, locationRequest);
    return locationRequest;
  }

  public boolean isSilentPushLocationRequest(){
    return locationSettings.getBoolean(SILENT_PUSH_LOCATION, false);
  }

  public void setIsSilentPushLocationRequest(boolean isSilentPushLocationRequest){
    // apply() writes to disk asynchronously, but the new value is visible to later reads right
    // away.
    locationSettings.edit().putBoolean(SILENT_PUSH_LOCATION, isSilentPushLocationRequest).apply();
  }

  /**
   * Reads a key in the chat preferences that is shared with the location banner visibility, so
   * toggling one toggles the other.
   */
  public boolean isChatStreamingEnabled(){
    //Stored in the chat sharedPreferences
    return ChatSharedPreferences.read("com.zentaza.guardianapp.location_banner_visible", false);
  }

  public void setIsChatStreamingEnabled(boolean locationStreamEnabled){
    //Stored in the chat sharedPreferences
    ChatSharedPreferences.write("com.zentaza.guardianapp.location_banner_visible", locationStreamEnabled);
  }

  public boolean isEmergencyLocationTrackingEnabled(){
    return locationSettings.getBoolean(APP_EMERGENCY_LOCATION_TRACKING, false);
  }

  /**
   * Requires that a LocationSettings has been constructed first, because locationSettingsStatic is
   * only assigned in the constructor; otherwise this throws a NullPointerException.
   */
  public static void setEmergencyCallActiveState(boolean isActive) {
    locationSettingsStatic.edit().putBoolean(APP_EMERGENCY_CALL_ACTIVE, isActive).apply();
  }

  public static boolean isEmergencyCallActive() {
    return locationSettingsStatic.getBoolean(APP_EMERGENCY_CALL_ACTIVE, false);
  }

  public void setEmergencyLocationTrackingState(boolean isEmergencyLocationTrackingEnabled){
    locationSettings.edit().putBoolean(APP_EMERGENCY_LOCATION_TRACKING, isEmergencyLocationTrackingEnabled).apply();
  }

  public boolean isTimerLocationTrackingEnabled(){
    return locationSettings.getBoolean(TIMER_LOCATION_TRACKING, false);
  }

  public void setTimerLocationTrackingState(boolean isTimerLocationTrackingEnabled){
    locationSettings.edit().putBoolean(TIMER_LOCATION_TRACKING, isTimerLocationTrackingEnabled).apply();
  }

  /**
   * This is one of the four conditions both location services check to decide whether tracking
   * should continue.
   */
  public boolean isLocationTrackingEnabled(){
    return locationSettings.getBoolean(APP_LOCATION_TRACKING, false);
  }

  public void enableLocationTracking(){
    locationSettings.edit().putBoolean(APP_LOCATION_TRACKING, true).apply();
  }

  public void disableLocationTracking(){
    locationSettings.edit().putBoolean(APP_LOCATION_TRACKING, false).apply();
  }

  /**
   * Despite the parameter name, this writes the BACKGROUND_SHOULD_START key, not the chat stream
   * flag.
   */
  public void setIsBackgroundLocationTrackingEnabled(boolean locationStreamEnabled) {
    locationSettings.edit().putBoolean(BACKGROUND_SHOULD_START, locationStreamEnabled).apply();
  }

  public boolean isBackgroundLocationTrackingEnabled(){
    return locationSettings.getBoolean(BACKGROUND_SHOULD_START, false);
  }

  public void setIsANewLocationInstance(boolean isANewLocationInstance) {
    locationSettings.edit().putBoolean(NEW_LOCATION_INSTANCE, isANewLocationInstance).apply();
  }

}
