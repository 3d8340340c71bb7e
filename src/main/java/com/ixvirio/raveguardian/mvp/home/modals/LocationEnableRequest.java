/*
 * Checks, through the Play services settings client, whether the device's location settings meet a
 * high-accuracy request, and wraps the result in an RxJava Observable. The constructor and
 * lifecycle hooks do nothing; all the work is in displayLocationSettingsRequest.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import android.app.Activity;
import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.view.View;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.altevan.helpers.Locations;

import io.reactivex.Observable;

class LocationEnableRequest implements DefaultLifecycleObserver {

    public LocationEnableRequest(Activity activity) {
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }

    public Observable<LocationSettingsResponse> displayLocationSettingsRequest(View view) {
        // A null return means location is already available; subscribing to that null would throw.
        if (Locations.isLocationAvailable(view.getContext()))
            return null;

        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // High accuracy, with a 10000 ms interval and a 5000 ms fastest interval. These values
        // only shape the settings check; no location updates are requested.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);


        LocationSettingsRequest locationSettingsRequest = builder.build();

        // Nothing runs until subscription, and each subscriber starts its own settings check.
        // Success emits the response and then completes. Failure arrives as onError, which
        // BaseLocationModal inspects for a ResolvableApiException.
        return Observable.create(o -> {
            SettingsClient settingsClient = LocationServices.getSettingsClient(view.getContext());
            Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);

            task.addOnSuccessListener(locationSettingsResponse -> {
                o.onNext(locationSettingsResponse);
                o.onComplete();
            });

            task.addOnFailureListener(e -> {
                o.onError(e);
            });
        });


    }
}
