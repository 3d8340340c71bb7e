/*
 * Hosts a Google map inside a data-bound layout and forwards each fragment lifecycle step to its
 * MapView. When the map is ready, the host activity is notified first. If location is permitted
 * and enabled, the camera then moves to the device's last known position. The googleMap field is
 * set only in onMapReady and cleared in onDestroyView, so the drawing and camera methods depend on
 * that window, and isMapReady reports it.
 */
package com.ixvirio.raveguardian.mvp.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.FragmentMapBinding;
import com.ixvirio.raveguardian.utils.MapUtils;
import com.ixvirio.raveguardian.utils.Permissions;
import com.ixvirio.raveguardian.utils.logging.Analytics;

public class HomeFragment extends Fragment implements OnMapReadyCallback {
    private FragmentMapBinding screen;

    private GoogleMap googleMap;
    private OnMapReadyCallback mOnMapReadyCallback;

    private boolean locationOn;
    private FusedLocationProviderClient mLocationProvider;

    public HomeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnMapReadyCallback, otherwise attaching throws
        // ClassCastException.
        mOnMapReadyCallback = (OnMapReadyCallback) context;
        mLocationProvider = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_map, container, false);
        Analytics.showSensitiveView(screen.mapView);
        // MapView must receive onCreate before getMapAsync, and must then receive every later
        // lifecycle call, as the overrides below do.
        screen.mapView.onCreate(savedInstanceState);
        screen.mapView.getMapAsync(this);
        return screen.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        screen.mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        screen.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        screen.mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        screen.mapView.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing googleMap makes isMapReady and animateCamera treat the map as gone once the
        // view is destroyed.
        screen.mapView.onDestroy();
        googleMap = null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The host hears about the map even when permission is denied, because the early return
        // comes after this call.
        mOnMapReadyCallback.onMapReady(googleMap);
        if (Permissions.isLocationDenied(this) || Locations.isLocationDisabled(this)) return;

        mLocationProvider
                .getLastLocation()
                .addOnSuccessListener(location -> {
                    // getLastLocation succeeds with null when no fix is cached, so in that case
                    // the camera stays where it is.
                    if (location == null) {
                        return;
                    }
                    updateLocationOnMap(googleMap, location);
                    // The my-location layer follows the flag from setLocationOn, and it is applied
                    // only after a non-null fix.
                    googleMap.setMyLocationEnabled(locationOn);
                });
    }

    public void updateLocationOnMap(GoogleMap map, Location location) {
        if (!isMapReady(map, location)) return;

        // Zoom 18 is a close street-level view centred on the fix.
        map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                        new LatLng(location.getLatitude(), location.getLongitude()),
                        18.0f
                )
        );
    }

    private boolean isMapReady(GoogleMap map, Location location) {
        // isVisible is false while the fragment is detached or hidden, so no camera move happens
        // off screen.
        return map != null && location != null && isVisible();
    }

    public void setLocationOn(boolean locationOn) {
        this.locationOn = locationOn;
    }

    public boolean isMapReady() {
        return isVisible() && googleMap != null;
    }

    public void drawLocation(MarkerOptions markerOptions) {
        if (!isAdded()) return;

        // Only isAdded is checked here, so googleMap must already be set, as isMapReady reports.
        googleMap.addMarker(markerOptions);
    }

    public void drawLocation(LatLng latLng) {
        drawLocation(new MarkerOptions().position(latLng));
    }

    public Circle addCircle(CircleOptions circleOptions) {
        // googleMap is used unchecked here, so callers need the map to be ready.
        Circle circle = googleMap.addCircle(circleOptions);
        // Making the circle clickable lets the map's circle click listener fire for it.
        circle.setClickable(true);
        return circle;
    }

    public void animateCamera(Circle circle, CircleOptions circleOptions) {
        if (googleMap == null) return;

        googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                        circle.getCenter(),
                        MapUtils.getZoomLevelForCircle(circleOptions)
                )
        );
    }
}
