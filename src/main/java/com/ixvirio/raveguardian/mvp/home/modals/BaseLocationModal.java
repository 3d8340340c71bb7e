/*
 * Shared base for the location request dialogs, which are shown as fragments. Subclasses supply
 * text and image through data(), and that data is bound to the layout when the view is created.
 * The accept button asks for location permission. If permission exists but location is off, it
 * runs a settings check through LocationEnableRequest, and on a resolvable failure it launches the
 * system resolution screen, whose result comes back in onActivityResult. Close and refuse report
 * the subclass's withVersion type to the host's ModalListener and remove the fragment.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.LocationRequestLayoutBinding;
import com.ixvirio.raveguardian.utils.Permissions;

import java.util.Objects;

import io.reactivex.Observable;
import timber.log.Timber;

public abstract class BaseLocationModal extends Fragment implements ModalChanger {
    /**
     * Request code that onActivityResult matches to recognise the result of the settings
     * resolution.
     */
    private static final int REQUEST_CHECK_SETTINGS = 3121;
    private ModalListener locationModalListener;
    private LocationEnableRequest locationEnableRequest;

    LocationRequestLayoutBinding screen;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ModalListener, or this cast throws.
        locationModalListener = (ModalListener) context;
        locationEnableRequest = new LocationEnableRequest((Activity) context);
    }

    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.location_request_layout, container, false);
        change(data());
        screen.locationClose.setOnClickListener(this::close);
        screen.locationAcceptBtn.setOnClickListener(this::accept);
        screen.locationNoThanks.setOnClickListener(this::refuse);

        // The observer is added to the fragment lifecycle on each view creation.
        getLifecycle().addObserver(locationEnableRequest);
        return screen.getRoot();
    }

    @Override
    public void change(ModalData data) {
        screen.setData(data);
    }

    private void close(View view) {
        locationModalListener.refuseLocationInfo(withVersion());
        // Uses commit, which is queued, while removeFragment uses commitNow.
        Objects.requireNonNull(getFragmentManager()).beginTransaction().remove(this).commit();
    }

    public void accept(View view) {
        FragmentActivity activity = this.getActivity();
        if (Permissions.isLocationDenied(activity)) {
            // Only the permission is requested here; this class does not handle its result.
            Permissions.requestFor(activity, 8413, Manifest.permission.ACCESS_FINE_LOCATION);
        } else if (Locations.isLocationDisabled(Objects.requireNonNull(activity))) {
            // Reached only after isLocationDisabled reports true. displayLocationSettingsRequest
            // returns null when location is already available.
            Observable<LocationSettingsResponse> responseObservable = locationEnableRequest.displayLocationSettingsRequest(view);
            responseObservable
                    .subscribe(locationSettingsResponse -> removeFragment(),
                            e -> {
                                e.printStackTrace();
                                Timber.e("Error 1: %s", e.getMessage());
                                Timber.e("Error 2: %s", e.getLocalizedMessage());
                                try {
                                    // Works only when the error is a ResolvableApiException; any
                                    // other error fails the cast and is logged in the catch.
                                    startIntentSenderForResult(((ResolvableApiException) e).getResolution()
                                            .getIntentSender(), REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null);
                                } catch (Exception er) {
                                    e.getMessage().contains("SETTINGS_CHANGE_UNAVAILABLE");
                                    Timber.e("Error 4: %s", er.getMessage());
                                }

                            });
        }

        // Called on every path, including when permission is granted and location is already on,
        // and before any settings check has finished.
        locationModalListener.acceptLocationInfo();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled resolution leaves the dialog in place.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_OK) {
            removeFragment();
        }
    }

    private void removeFragment() {
        getFragmentManager()
                .beginTransaction()
                .remove(this)
                .commitNow();
    }

    public void refuse(View view) {
        locationModalListener.refuseLocationInfo(withVersion());
        removeFragment();
    }

    public ModalChanger.TYPE version() {
        return TYPE.MODAL_A;
    }

    /**
     * Called from onCreateView once the binding exists, so implementations can use getString.
     */
    protected abstract ModalData data();
}
