/*
 * Map screen where the user picks a location and gets it back as "latitude" and "longitude" double
 * extras with RESULT_OK. When the map is ready, X7 checks location permission and sharing; if both
 * pass, it wires the camera and marker listeners and centres on the last known location or waits
 * for one high-accuracy fix. A pick builds marker options and reverse-geocodes them in an
 * AsyncTask, and only a found address titles the marker and adds it to the map. The locationPin
 * view's visibility links the camera-move and placement listeners. A local broadcast carrying the
 * PICK_PERMISSION key closes the screen while it is resumed.
 */
package com.ixvirio.raveguardian.mvp.chat.pickLocation;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.e_2;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.altevan.helpers.ActivityHelpers;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.PickLocationOldBinding;
import com.ixvirio.raveguardian.location.LocationRequestFactory;
import com.ixvirio.raveguardian.mvp.chat.util.dialog.DialogUtils;
import com.ixvirio.raveguardian.mvp.chat.util.location.LocationCallbackHandler;
import com.ixvirio.raveguardian.utils.AccessibilityUtils;
import com.ixvirio.raveguardian.utils.PermissionUtils;
import com.ixvirio.raveguardian.utils.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * An activity for picking location via the picker shown on the map
 */
public class PickLocationActivityOld extends AppCompatActivity implements e_2, c_2.h_2 {
    /**
     * Replaced by each placeMarker call; the geocode task later titles it and adds it to the map.
     */
    private MarkerOptions markerOptions;
    /**
     * Set to this activity; the geocode task uses it for the Geocoder, the toast and the cast to
     * c_2.h_2.
     */
    private Context activityContext;
    /**
     * Assigned only in X7, so the camera and marker helpers depend on X7 having run.
     */
    private c_2 map;
    /**
     * One instance, created in onCreate, is used both to request and to remove updates, so removal
     * matches the request.
     */
    private LocationCallbackHandler locationCallback;
    private LocationRequestFactory locationRequestBuilder;
    private com.google.android.gms.location.b_2 fusedLocationClient;
    private PickLocationOldBinding binding;
    private ProgressDialog progressDialog;

    // Broadcast receiver that closes this screen when the permission extra arrives
    private final BroadcastReceiver pickPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Timber.e("Bundle received %s", bundle);
            if (bundle == null) return;
            // Only the presence of the key matters and its value is not read; "PICK_PERMISSION" is
            // also the tag showLocationPermissionDenied passes to its dialog.
            if (bundle.containsKey("PICK_PERMISSION")) {
                onBackPressed();
            }
        }
    };

    private void placeMarker(double latitude, double longitude) {
        // Instantiate a new marker
        markerOptions = new MarkerOptions();
        markerOptions.a1(com.google.android.gms.maps.model.b_2.a(R.drawable.map_marker));
        // The marker reaches the map only when the geocode task finds an address, and never when
        // the lookup returns null.
        markerOptions.e1(new LatLng(latitude, longitude));

        // Submit the job to work through the reverse geoloc service
        new GeocodeLocationTask().execute(latitude, longitude);
    }

    private void moveCameraTo(Location mostRecentLocation) {
        // Two camera calls use the same coordinates: map.d with 13, then map.e with a
        // CameraPosition built with 17f, whose a() callback places the marker.
        map.d(com.google.android.gms.maps.b_2.c(new LatLng(mostRecentLocation.getLatitude(),
                mostRecentLocation.getLongitude()), 13));
        CameraPosition.a builder = new CameraPosition.a();
        builder.c(new LatLng(mostRecentLocation.getLatitude(),
                mostRecentLocation.getLongitude()));
        builder.e(17f);
        CameraPosition cameraPos = builder.b();
        // Place the marker once the camera has finished moving
        map.e(com.google.android.gms.maps.b_2.a(cameraPos), new c_2.a() {

            @Override
            public void a() {
                // Coordinates come from the fix itself, not from the map.
                placeMarker(mostRecentLocation.getLatitude(), mostRecentLocation.getLongitude());
            }

            // g() is left empty, so no marker is placed when this callback runs instead of a().
            @Override
            public void g() {

            }
        });
    }

    private void onCameraMoveReason(int reason) {
        // Show the pin icon when the camera starts moving for these reasons
        if (reason == 1 || reason == 2) {
            // Only reason codes 1 and 2 show the pin; a code such as 3 changes nothing, so a later
            // placeMarkerAtCameraTarget is skipped unless the pin is still showing.
            binding.locationPin.setVisibility(View.VISIBLE);
            map.f();
        }
    }

    /**
     * Pin visibility acts as the flag between the listeners: onCameraMoveReason sets it to
     * VISIBLE, and the geocode task sets it to GONE once the marker is added.
     */
    private void placeMarkerAtCameraTarget() {
        // Only while the pin icon is showing
        if (binding.locationPin.getVisibility() == View.VISIBLE) {
            // Fields a.a and a.b of map.g() are passed as latitude and longitude, in the same
            // order placeMarker expects.
            placeMarker(map.g().a.a, map.g().a.b);
        }
    }

    /**
     * Registered through map.n in X7; fields a and b of marker.a() become the two extras.
     */
    private void returnSelectedLocation(com.google.android.gms.maps.model.d_2 marker) {
        // Return the location selected back to the calling activity
        Intent data = new Intent();
        data.putExtra("latitude", marker.a().a);
        data.putExtra("longitude", marker.a().b);
        // The caller receives RESULT_OK with both doubles, and finish closes the screen right
        // away.
        setResult(RESULT_OK, data);
        finish();
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));
    }

    // Tell the user that the location can not be shared
    private void showLocationPermissionDenied() {
        // The "PICK_PERMISSION" tag matches the key that pickPermissionReceiver checks before
        // leaving the screen.
        DialogUtils.createDialog(this, null, getString(R.string.chat_new_message_location_not_allowed_header), getString(R.string.location_aware_alerts_body_alternate),
                null, getString(R.string.action_ok), null, null, "PICK_PERMISSION").show();
    }

    private void requestLocationUpdates() {
        // The request comes from the factory built on fusedLocationClient.i() in onCreate, so
        // onCreate must run before this.
        LocationRequest locationRequest = locationRequestBuilder.createRequest(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Callbacks are delivered on the main looper, so the handler can call moveCameraTo on the
        // UI thread.
        fusedLocationClient.w(locationRequest, locationCallback, Looper.getMainLooper());
    }

    private void removeLocationUpdates() {
        // Called after the first fix and again in onStop, always with the same callback instance
        // used by requestLocationUpdates.
        fusedLocationClient.u(locationCallback);
    }

    /**
     * Runs once the map from binding.mapView.a(this) is ready; the map is stored before the
     * permission check.
     */
    @Override
    public void X7(c_2 map) {
        this.map = map;

        // Show the not-allowed dialog if the user is not allowed to share their location
        if (PermissionUtils.isLocationSharingDisabled(this) || ActivityHelpers.isLocationPermissionDenied(this)) {
            // If either check fails, no listeners are set and no location is requested; the dialog
            // is the only result.
            showLocationPermissionDenied();
            return;
        }

        // A null map skips all wiring and leaves the screen open with no map behaviour.
        if (this.map != null) {
            map.i(new PickLocationInfoWindowAdapter(getLayoutInflater()));
            map.j(true);
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            // These three registrations connect the camera-move reason, marker placement at the
            // map target and returning a tapped marker's position.
            map.l(this::onCameraMoveReason);
            map.k(this::placeMarkerAtCameraTarget);
            map.n(this::returnSelectedLocation);

            // Use the last known location if there is one, else wait for a fresh one
            if (locationManager == null) {
                return;
            }
            // getBestProvider with enabledOnly false can name a provider that is switched off; if
            // it returns null, requireNonNull throws a NullPointerException.
            Location mostRecentLocation = locationManager.getLastKnownLocation(Objects.requireNonNull(locationManager.getBestProvider(criteria, false)));
            if (mostRecentLocation == null) {
                // With no cached fix, it waits for a fresh one; the callback removes updates after
                // the first non-null location, so only one fix moves the camera.
                requestLocationUpdates();
            } else {
                moveCameraTo(mostRecentLocation);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // pickPermissionReceiver calls this to leave the screen; it only delegates to the default
        // handling, so no result is set.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgressDialog();
        // Set the reference of the context object
        activityContext = this;
        // The data binding result provides mapView and locationPin for all later steps.
        binding = DataBindingUtil.setContentView(this, R.layout.pick_location_old);
        // MapView calls follow the activity lifecycle: b with the saved state here, then f, e, d
        // and g in onStart, onResume, onPause and onStop.
        binding.mapView.b(savedInstanceState);
        binding.mapView.a(this);// This sets OnMapReadyCallback for the map asynchronously

        // The client is created here because X7 may call requestLocationUpdates and needs both the
        // client and the factory.
        fusedLocationClient = com.google.android.gms.location.f_2.a(this);
        locationRequestBuilder = new LocationRequestFactory(fusedLocationClient.i());
        locationCallback = new LocationCallbackHandler() {
            @Override
            public void b(LocationResult locationResult) {
                // A null result is ignored, and updates keep running.
                if (locationResult == null) return;
                // A null location from P() also leaves updates running until a real fix arrives.
                Location location = locationResult.P();
                if (location != null) {
                    // Updates are removed before moving the camera, so later results do not move
                    // it again.
                    removeLocationUpdates();
                    moveCameraTo(location);
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.d();
        // Registration happens in onResume and removal here, so the receiver only reacts while the
        // screen is resumed, and only to local broadcasts with the registered action.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pickPermissionReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.e();
        // Register the broadcast receiver
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(pickPermissionReceiver, new IntentFilter("com.zentaza.guardianapp.basic_intent"));
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.mapView.f();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Updates stop when the screen is hidden, and onStart does not request them again.
        removeLocationUpdates();
        binding.mapView.g();
    }

    @Override
    public boolean w6(com.google.android.gms.maps.model.d_2 marker) {
        // With accessibility enabled a marker tap selects the location
        if (AccessibilityUtils.isAccessibilityEnabled(this)) {
            // Return the location selected back to the calling activity
            Intent data = new Intent();
            // With accessibility on, a marker tap returns its position with the same extras as
            // returnSelectedLocation and returns true; otherwise it returns false and does nothing
            // else.
            data.putExtra("latitude", marker.a().a);
            data.putExtra("longitude", marker.a().b);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Helper task for resolving the result of Reverse Geolocation data.
     * Gets the most relevant location that applies to the coordinates.
     */
    private class GeocodeLocationTask extends AsyncTask<Double, Void, Address> {
        /**
         * Runs off the UI thread; params[0] must be the latitude and params[1] the longitude, as
         * placeMarker passes them.
         */
        @Override
        protected Address doInBackground(Double... params) {

            Geocoder geocoder = new Geocoder(activityContext);
            List<Address> addresses;

            try {
                // At most one match is requested; an IOException is printed and leads to null, the
                // same as an empty or null list.
                addresses = geocoder.getFromLocation(params[0], params[1], 1);
                if (addresses != null && addresses.size() > 0) {
                    return addresses.get(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the UI thread after doInBackground, so it can touch the map and views.
         */
        @Override
        protected void onPostExecute(Address address) {
            super.onPostExecute(address);
            if (address == null) {
                // Fail gracefully when address is unavailable
                Toast.makeText(activityContext, getString(R.string.NoLocationFound), Toast.LENGTH_SHORT).show();
                return;
            }
            // If the first address line is null or empty, locality and country are used instead:
            // locality "Lyon" and country "France" give "Lyon, France", and a null locality gives
            // "null, France".
            String title = StringUtils.isNullOrEmpty(address.getAddressLine(0)) ?
                    String.format("%s, %s", address.getLocality(), address.getCountryName())
                    : address.getAddressLine(0);
            markerOptions.f1(title);
            // The pin is hidden before the real marker is added, so the next camera move must show
            // it again before another pick.
            map.f();
            binding.locationPin.setVisibility(View.GONE);

            // The marker is added only here, after a successful lookup, and d() is then called on
            // the added marker.
            map.b(markerOptions)
                    .d();
            // The stored context is this activity, so w6 receives later marker taps.
            map.p((c_2.h_2) activityContext);
            // Screen readers hear the sendThisLocation string followed by the resolved title.
            binding.locationPin.announceForAccessibility(String.format("%s %s", getString(R.string.sendThisLocation), title));
        }

    }
}
