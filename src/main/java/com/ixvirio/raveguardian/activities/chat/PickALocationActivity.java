/*
 * Lets the user pick a point on a Google map and returns it for chat. The activity serves as the
 * presenter's view: it forwards map readiness, camera events and marker clicks to
 * LocationPickerPresenter, and carries out the commands it declares, such as moving the camera,
 * placing a marker and showing an address. The map arrives asynchronously through getMapAsync, so
 * map stays null until onMapReady. placeMarker builds markerOptions and reports the coordinates to
 * the presenter, and showAddress later adds that marker. A chosen marker goes into clickedMarker,
 * which sendPickedLocation packs into LocationData before closing the screen.
 */
package com.ixvirio.raveguardian.activities.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.ViewIds;
import com.ixvirio.raveguardian.activities.BaseActivity;
import com.ixvirio.raveguardian.adapters.maps.MarkerInfoWindowAdapter;
import com.ixvirio.raveguardian.di.components.DaggerActivityComponent;
import com.ixvirio.raveguardian.di.modules.ActivityModule;
import com.ixvirio.raveguardian.domain.models.chat.ChatCategorySummary;
import com.ixvirio.raveguardian.domain.models.location.LocationData;
import com.ixvirio.raveguardian.fragments.dialogs.chat.ConfirmModeDialog;
import com.ixvirio.raveguardian.location.ActivityUtils;
import com.ixvirio.raveguardian.presenters.location.LocationPickerPresenter;
import com.ixvirio.raveguardian.utils.AccessibilityUtils;
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel;
import com.ixvirio.raveguardian.views.location.LocationPickerView;

import java.util.HashMap;

import javax.inject.Inject;

public final class PickALocationActivity extends BaseActivity implements LocationPickerView,
        GoogleMap.OnMarkerClickListener,
        OnMapReadyCallback, ConfirmModeDialog.ChatCategoryEvents {
    /**
     * The Launcher constructor is private, so code outside this class builds the start intent
     * through this shared instance.
     */
    public static final Launcher LAUNCHER = new Launcher();

    @Inject
    public LocationPickerPresenter presenter;

    /**
     * Stays null until onMapReady, and each method here that uses it checks for null first.
     */
    private GoogleMap map;
    /**
     * Set by onMarkerClick or by the handler passed to n, and read by sendPickedLocation.
     */
    private Marker clickedMarker;
    /**
     * Built by placeMarker and given its address text in showAddress, so showAddress depends on an
     * earlier placeMarker call.
     */
    private MarkerOptions markerOptions;
    // Views looked up by id, kept after the first lookup
    private HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_a_location);
        // Injection must come before attachView because presenter is null until inject fills it.
        // The MapView then receives the saved state and loads the map asynchronously.
        injectDependencies();
        presenter.attachView(this);
        ((MapView) findCachedViewById(ViewIds.pickALocationMapView)).onCreate(savedInstanceState);
        ((MapView) findCachedViewById(ViewIds.pickALocationMapView)).getMapAsync(this);
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, PickALocationActivity.class);
        }
    }

    public final LocationPickerPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void showLocationDialog(ChatCategorySummary model) {
        // The sender string is used as the fragment tag for the dialog.
        new ConfirmModeDialog(model, false, false).show(getSupportFragmentManager(), model.getSender());
    }

    @Override
    @SuppressLint("MissingPermission")
    public void configureMap() {
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(getLayoutInflater()));
            googleMap.setMyLocationEnabled(true);
            googleMap.setOnCameraMoveStartedListener(reason -> presenter.onCameraMoveStarted(reason));
            // The lambda passed to k tells the presenter whether the middle-marker overlay is
            // visible at that moment.
            googleMap.k(() -> presenter.onCameraIdle(
                    findCachedViewById(ViewIds.pickALocationMiddleMarker).getVisibility() == View.VISIBLE));
            // The marker is stored before sendPickedLocation runs, because that method reads its
            // position from clickedMarker.
            googleMap.n(marker -> {
                clickedMarker = marker;
                sendPickedLocation();
            });
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before presenter.onMapReady so that calls back into this view, such as
        // configureMap, find it non-null.
        this.map = googleMap;
        if (googleMap != null) {
            UiSettings uiSettings = googleMap.getUiSettings();
            if (uiSettings != null) {
                uiSettings.a(true);
            }
        }
        presenter.onMapReady();
    }

    @Override
    public void placeMarkerAtCameraCenter() {
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            // Uses the current camera target, so a camera centered on 52.37, 4.90 places the
            // marker at exactly that point.
            placeMarker(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude);
        }
    }

    private void placeMarker(double latitude, double longitude) {
        // Replaces any earlier options. Nothing is drawn yet; the marker is only added to the map
        // in showAddress.
        markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker))
                .position(new LatLng(latitude, longitude));
        presenter.onMarkerPlaced(latitude, longitude);
    }

    @Override
    public void showAddress(String addressText) {
        markerOptions.f1(addressText);
        if (this.map != null) {
            // Clearing first keeps only one picked marker on the map. The middle overlay is hidden
            // because a real marker now takes its place.
            this.map.clear();
        }
        findCachedViewById(ViewIds.pickALocationMiddleMarker).setVisibility(View.GONE);
        if (this.map != null) {
            Marker marker = this.map.addMarker(markerOptions);
            if (marker != null) {
                marker.showInfoWindow();
            }
        }

        if (this.map != null) {
            // Marker clicks are only listened for once a marker with an address exists.
            this.map.setOnMarkerClickListener(this);
        }
        // Screen readers hear the sendThisLocation text followed by the address, joined by a
        // single space.
        findCachedViewById(ViewIds.pickALocationMiddleMarker).announceForAccessibility(
                String.format("%s %s", getString(R.string.sendThisLocation), addressText));
    }

    @Override
    public void showLocationNotFound(ErrorMessageViewModel errorMessageViewModel) {
        Toast.makeText(this, getString(R.string.NoLocationFound), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void moveCameraToLocation(Location location) {
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            // The camera first jumps to zoom 13 on the location, then animates to a position at
            // the same point built with 17f.
            googleMap.d(
                    CameraUpdateFactory.newLatLngZoom(
                            new LatLng(
                                    location.getLatitude(),
                                    location.getLongitude()
                            ), 13f)
            );

            CameraPosition bigCameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(location.getLatitude(), location.getLongitude())).e(17f).build();

            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(bigCameraPosition),
                    new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            // The marker is placed only when the animation completes. onCancel
                            // does nothing, so an interrupted animation places no marker and the
                            // presenter is never told about one.
                            placeMarker(location.getLatitude(), location.getLongitude());
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    @Override
    public void showMiddleMarker() {
        findCachedViewById(ViewIds.pickALocationMiddleMarker).setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressMessage() {
        ((TextView) findCachedViewById(ViewIds.progressMessageTextView)).setTextColor(getColor(R.color.black));
        ((TextView) findCachedViewById(ViewIds.progressMessageTextView)).setText(getString(R.string.loading));
        findCachedViewById(ViewIds.progressBarGroup).setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        findCachedViewById(ViewIds.progressBarCircular).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        findCachedViewById(ViewIds.progressBarCircular).setVisibility(View.GONE);
    }

    @Override
    public void hideProgressGroup() {
        findCachedViewById(ViewIds.progressBarGroup).setVisibility(View.GONE);
    }

    @Override
    public void requestLocationUpdates() {
        LocationRequest request = new LocationRequest();
        // A default LocationRequest is passed as is to ActivityUtils.
        ActivityUtils.startLocationUpdates(this, request);
    }

    @Override
    public void onMessageSelected(ChatCategorySummary model) {
        presenter.onSummarySelected();
    }

    @Override
    public void onMessageDetailsRequested(ChatCategorySummary model) {
        presenter.onDetailsRequested();
    }

    @Override
    public void clearMap() {
        if (this.map != null) {
            this.map.clear();
        }
    }

    @Override
    public void sendPickedLocation() {
        // clickedMarker must already be set, or reading its position throws a
        // NullPointerException.
        LocationData confirmDialogData = new LocationData(false, true);

        confirmDialogData.setLatitude(clickedMarker.getPosition().latitude);
        confirmDialogData.setLongitude(clickedMarker.getPosition().longitude);
        // Accuracy is a fixed 1.0f instead of coming from a location fix, and the purpose is
        // always "chat".
        confirmDialogData.setAccuracy(1.0f);
        confirmDialogData.setPurpose("chat");

        // The data is handed off under the key LOCATION_PICKED before finish closes the screen.
        d.d.a.b_2.a().h("LOCATION_PICKED", confirmDialogData);
        finish();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        this.clickedMarker = marker;
        // The boolean from the presenter is returned to the map: true consumes the click and skips
        // the map's default centering and info window, while false keeps them.
        return this.presenter.onMarkerClick(AccessibilityUtils.isAccessibilityEnabled(this));
    }

    @Override
    protected void onResume() {
        // Each lifecycle callback is passed to the MapView after the super call, as MapView
        // requires when it is not hosted in a fragment.
        super.onResume();
        ((MapView) findCachedViewById(ViewIds.pickALocationMapView)).onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((MapView) findCachedViewById(ViewIds.pickALocationMapView)).onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((MapView) findCachedViewById(ViewIds.pickALocationMapView)).onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((MapView) findCachedViewById(ViewIds.pickALocationMapView)).onPause();

    }

    private void injectDependencies() {
        DaggerActivityComponent.builder()
                .applicationComponent(GuardianApplication.appContainer.getAppComponent())
                .activityModule(new ActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public View findCachedViewById(int id) {
        // The cache is created on first use, so it works even before onCreate finishes.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // An id with no matching view stores null, and because get then returns null again, that
        // lookup repeats on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
