/*
 * A one-screen prompt started with a dialog type: type 0 asks the user to turn the device location
 * on, and any other type asks for the fine location permission. In the permission case, a stored
 * don't-ask-again flag chooses between the system permission request and the app settings page.
 * That flag is set when a denial comes back with no rationale left to show. It is cleared whenever
 * the screen opens with the permission already granted. The settings check and the permission
 * request report back through onActivityResult and onRequestPermissionsResult, which close the
 * screen.
 */
package com.ixvirio.raveguardian.mvp.emergencyCall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.LocationRequestLayoutBinding;
import com.ixvirio.raveguardian.mvp.home.modals.ModalData;
import com.ixvirio.raveguardian.utils.Permissions;

import timber.log.Timber;

/**
 * Shown after an emergency call screen was left without the location: asks to turn the location
 * on (type 0) or to allow the location permission (type 1), so that the next emergency call can
 * share it.
 */
public class EmergencyCallActivity extends AppCompatActivity {

    private static final String EXTRA_DIALOG_TYPE = "EXTRA_DIALOG_TYPE";
    private static final String KEY_DONT_ASK_AGAIN = "DONT_ASK_AGAIN";
    private static final int REQUEST_CHECK_SETTINGS = 100;
    private static final int REQUEST_LOCATION_PERMISSION = 341;

    private LocationRequestLayoutBinding screen;

    /**
     * @param dialogType 0 when the location is turned off, 1 when its permission is denied
     */
    public static void start(Context context, int dialogType) {
        // A null context starts nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EmergencyCallActivity.class);
        intent.putExtra(EXTRA_DIALOG_TYPE, dialogType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = DataBindingUtil.setContentView(this, R.layout.location_request_layout);

        // Reset the flag once location permission is granted
        if (Permissions.isLocationGranted(this)) {
            // Clearing the flag means a later denial starts again from the system request rather
            // than from the settings page.
            getPreferences().edit().remove(KEY_DONT_ASK_AGAIN).apply();
        }

        ModalData data = new ModalData();
        data.image = R.drawable.location_permission;
        data.title = getString(R.string.location_permission_title);
        data.body = getString(R.string.emergency_call_b);
        data.cancelText = getString(R.string.action_no_thanks);

        // A missing extra reads as 0, so the screen then asks to turn the location on. Any other
        // value leads to the permission branches.
        if (getIntent().getIntExtra(EXTRA_DIALOG_TYPE, 0) == 0) {
            data.okText = getString(R.string.action_yes);
            screen.locationAcceptBtn.setOnClickListener(this::enableLocation);
        } else if (isDontAskAgain()) {
            data.okText = getString(R.string.loc_modal_ok_2);
            screen.locationAcceptBtn.setOnClickListener(this::openAppSettings);
        } else {
            data.okText = getString(R.string.action_ok);
            screen.locationAcceptBtn.setOnClickListener(this::requestLocationPermission);
        }
        screen.setData(data);

        screen.locationNoThanks.setOnClickListener(view -> onBackPressed());
        screen.locationClose.setOnClickListener(view -> onBackPressed());
    }

    private void enableLocation(View view) {
        // If the location is already on, there is nothing to ask, and the screen closes.
        if (Locations.isLocationAvailable(this)) {
            finish();
            return;
        }

        // The device settings are checked against a high-accuracy request that updates every 10 s,
        // at most every 5 s.
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000L)
                .setFastestInterval(5000L);
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();

        // Success means the current settings already meet the request, so the screen closes. On
        // failure, resolveLocationSettings may ask the user to change them. Both listeners are
        // tied to this activity, so they are dropped once it stops.
        LocationServices.getSettingsClient(this)
                .checkLocationSettings(request)
                .addOnSuccessListener(this, response -> finish())
                .addOnFailureListener(this, this::resolveLocationSettings);
    }

    private void resolveLocationSettings(Exception e) {
        // Only a resolvable failure can show the system dialog for turning the location on. Any
        // other failure, or a dialog that can't be sent, leaves the screen open.
        if (e instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) e).startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
            } catch (IntentSender.SendIntentException sendEx) {
                Timber.e("Could not ask to turn the location on: %s", sendEx.getMessage());
            }
        }
    }

    private void requestLocationPermission(View view) {
        Permissions.requestFor(this, REQUEST_LOCATION_PERMISSION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void openAppSettings(View view) {
        Permissions.openAppSettings(this);
        // The screen closes at once; nothing waits for the user to return from the settings page.
        finish();
    }

    private boolean isDontAskAgain() {
        return getPreferences().getBoolean(KEY_DONT_ASK_AGAIN, false);
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes whether the user turned the location on or declined.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        if (Permissions.isGranted(grantResults)) {
            finish();
        } else if (!Permissions.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            getPreferences().edit().putBoolean(KEY_DONT_ASK_AGAIN, true).apply();
            finish();
        }
    }
}
