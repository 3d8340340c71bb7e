/*
 * Starts and stops location updates for an activity as a lifecycle observer. The constructor
 * builds the location client and a LocationHelper from the activity. setLocationCallback must be
 * called before requestLocationUpdates, which asks for updates on the main looper only when
 * permission is not denied and location is enabled. onStop removes the callback and onStart does
 * not register it again, so updates resume only after another explicit request.
 */
package com.ixvirio.raveguardian.mvp.chat.util.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.b_2;
import com.google.android.gms.location.f_2;
import com.altevan.helpers.ActivityHelpers;
import com.ixvirio.raveguardian.location.LocationHelper;
import com.ixvirio.raveguardian.utils.PermissionUtils;

import f.a.i0.a;

public class LocationUpdateStatesInbox implements DefaultLifecycleObserver {
  private Activity activity;
  private b_2 fusedLocationClient;
  private LocationResultCallback locationCallback;
  private a<Boolean> destroySignal = a.I0(false);
  private final LocationHelper locationHelper;

  public LocationUpdateStatesInbox(Activity activity) {
    this.activity = activity;

    if (fusedLocationClient == null) {
      fusedLocationClient = f_2.a(this.activity);
    }
    locationHelper = new LocationHelper(this.activity);
  }

  public void setLocationCallback(LocationResultCallback locationCallback) {
    this.locationCallback = locationCallback;
  }

  @SuppressLint("MissingPermission")
  public void requestLocationUpdates() {
    // When either check fails the call returns silently, and no error reaches the caller.
    if (!PermissionUtils.isLocationPermissionDenied(activity) && !ActivityHelpers.isLocationDisabled(activity)) {
      LocationRequest request = locationHelper.createLocationRequest();
      fusedLocationClient.w(request, locationCallback, Looper.getMainLooper());
    }
  }

  @Override public void onCreate(LifecycleOwner owner) {

  }

  @Override public void onStart(LifecycleOwner owner) {

  }

  @Override public void onStop(LifecycleOwner owner) {
    // The null guard makes stopping a no-op when no callback was ever set.
    if (locationCallback != null && fusedLocationClient != null) {
      fusedLocationClient.u(locationCallback);
    }
  }

  @Override public void onDestroy(LifecycleOwner owner) {
    destroySignal.a();
  }
}
