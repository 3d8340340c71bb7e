/*
 * Binds chat "send location" updates to an activity lifecycle and checks whether device location
 * settings satisfy a chat request. The caller provides the fused client and callback;
 * requestChatSendLocations starts updates and onStop removes them. requestEnableLocation wraps the
 * settings check in an Observable. A boolean subject starts at false and is completed in
 * onDestroy.
 */
package com.ixvirio.raveguardian.mvp.chat.util.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.location.LocationSettings;
import com.ixvirio.raveguardian.utils.Permissions;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class LocationUpdateStatesSendChat implements DefaultLifecycleObserver {

    private Activity activity;
    private FusedLocationProviderClient mLocationProvider;
    private LocationSendChatCallBack mLocationSendChatCallback;
    private final LocationSettings mLocationSettings;
    /**
     * Starts holding false, so a new subscriber gets false right away; it is completed on destroy.
     */
    private BehaviorSubject<Boolean> mBehaviorSubject = BehaviorSubject.createDefault(false);

    public LocationUpdateStatesSendChat(final Activity activity, final FusedLocationProviderClient mFusedLocationClient,
                                        final LocationSendChatCallBack mLocationCallBack) {
        this.activity = activity;
        this.mLocationProvider = mFusedLocationClient;
        this.mLocationSendChatCallback = mLocationCallBack;
        // FusedLocationProviderClient extends GoogleApi, so the cast gives the application context
        // for building the settings.
        mLocationSettings = new LocationSettings(((GoogleApi<?>) mLocationProvider).getApplicationContext());
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {}

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        mBehaviorSubject.onComplete();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Stopping removes the updates, so they do not run while the activity is in the
        // background. onStart does not request them again; a caller must call
        // requestChatSendLocations once more.
        if ((mLocationSendChatCallback != null) && (mLocationProvider != null)) {
            mLocationProvider.removeLocationUpdates(mLocationSendChatCallback);
        }
    }

    @SuppressLint("MissingPermission")
    public void requestChatSendLocations(int locationRequestTime) {
        // Returns without requesting when permission is denied or location is off; nothing reports
        // this to the caller.
        if (Permissions.isLocationDenied(activity) || Locations.isLocationDisabled(activity)) {
            return;
        }
        final LocationRequest locationRequest = mLocationSettings.createChatSendLocationSettings(locationRequestTime);

        // Fixes are delivered on the main looper, whichever thread calls this method.
        mLocationProvider.requestLocationUpdates(locationRequest, mLocationSendChatCallback, Looper.getMainLooper());
    }

    public Observable<LocationSettingsResponse> requestEnableLocation(Activity mActivity) {
        final LocationRequest mLocationRequest = mLocationSettings.createChatSendLocationSettings(100);
        final LocationSettingsRequest mLocationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest).setAlwaysShow(true).build();

        // Observable.create is cold: each subscription runs its own settings check. A success
        // emits one response and completes; a failure, for example settings that need changing, is
        // passed to onError.
        return Observable.create(emitter -> {
            final SettingsClient client = LocationServices.getSettingsClient(mActivity);
            client.checkLocationSettings(mLocationSettingsRequest)
                    .addOnSuccessListener((locationSettingsResponse) -> {
                        emitter.onNext(locationSettingsResponse);
                        emitter.onComplete();
                    })
                    .addOnFailureListener(e -> {
                        emitter.onError(e);
                    });
        });
    }
}
