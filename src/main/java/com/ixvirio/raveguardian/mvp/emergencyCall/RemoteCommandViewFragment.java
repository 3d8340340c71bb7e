/*
 * Shows the emergency call confirmation with a title from its arguments, plus a location sharing
 * option that appears only when location permission is granted and location is on. The host
 * decides through Callback what the place-call and cancel presses do. It then reads
 * getShouldShareLocation or calls emergencyCall, which stores the choice in the location settings,
 * reports the call to the server, and posts a bus event afterwards when sharing was chosen. The
 * static makeCallTo helpers dial a number directly once the phone permission is held.
 */
package com.ixvirio.raveguardian.mvp.emergencyCall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.helpers.Locations;
import com.hwangjr.rxbus.RxBus;
import com.ixvirio.raveguardian.databinding.RemoteCommandViewBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.utils.Permissions;
import com.ixvirio.raveguardian.utils.StringUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Confirmation screen of an emergency call: the user places the call, choosing whether the
 * location is shared while the emergency lasts, or cancels.
 */
public class RemoteCommandViewFragment extends Fragment {

    private static final String EXTRA_CALL_TITLE = "EXTRA_CALL_TITLE";
    /**
     * makeCallTo returns right after asking for the permission, so the caller has to call it again
     * once the grant comes back with this code.
     */
    private static final int REQUEST_CALL_PHONE = 1;

    public interface Callback {
        void onClickListener(@NonNull RemoteCommandViewFragment fragment);

        void onCancel();
    }

    private RemoteCommandViewBinding screen;
    private Callback callback;

    public static RemoteCommandViewFragment newInstance(String callTitle) {
        RemoteCommandViewFragment fragment = new RemoteCommandViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CALL_TITLE, callTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Call the number, asking first for the phone permission; the answer comes back to the
     * fragment's onRequestPermissionsResult with request code 1.
     */
    public static void makeCallTo(@NonNull Fragment fragment, String phoneNumber) {
        // A blank number is ignored, with no permission prompt and no intent.
        if (StringUtils.isBlank(phoneNumber)) {
            return;
        }
        if (Permissions.isDenied(fragment.requireContext(), Manifest.permission.CALL_PHONE)) {
            Permissions.requestFor(fragment, REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
            return;
        }
        fragment.startActivity(callIntent(phoneNumber));
    }

    /**
     * Call the number, asking first for the phone permission; the answer comes back to the
     * activity's onRequestPermissionsResult with request code 1.
     */
    public static void makeCallTo(@NonNull Activity activity, String phoneNumber) {
        if (StringUtils.isBlank(phoneNumber)) {
            return;
        }
        if (Permissions.isDenied(activity, Manifest.permission.CALL_PHONE)) {
            Permissions.requestFor(activity, REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
            return;
        }
        activity.startActivity(callIntent(phoneNumber));
    }

    private static Intent callIntent(String phoneNumber) {
        // ACTION_CALL dials at once without the dialer asking first, which is why CALL_PHONE must
        // be held. The number is trimmed so surrounding spaces do not end up in the tel URI.
        return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber.trim()));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        screen = RemoteCommandViewBinding.inflate(inflater, container, false);
        screen.setCallTitle(getArguments() != null ? getArguments().getString(EXTRA_CALL_TITLE) : null);

        // When sharing cannot work, the row is hidden and the box is left unchecked, so
        // getShouldShareLocation reports false either way.
        boolean canShareLocation = !Permissions.isLocationDenied(this) && !Locations.isLocationDisabled(this);
        screen.emergencyLocationSharing.setVisibility(canShareLocation ? View.VISIBLE : View.GONE);
        screen.emergencyCheckBox.setChecked(canShareLocation);
        // INVISIBLE rather than GONE keeps the pin's space, so the layout does not shift when the
        // box is toggled.
        screen.emergencyPin.setVisibility(canShareLocation ? View.VISIBLE : View.INVISIBLE);

        screen.emergencyCheckBox.setOnCheckedChangeListener((button, checked) ->
                screen.emergencyPin.setVisibility(checked ? View.VISIBLE : View.INVISIBLE));
        // A tap anywhere on the row toggles the box, and the listener above then updates the pin.
        screen.emergencyLocationSharing.setOnClickListener(view -> screen.emergencyCheckBox.toggle());

        screen.emergencyPlaceCallButton.setOnClickListener(view -> {
            // Disabled before the host is told, so a second tap cannot start a second call.
            view.setEnabled(false);
            if (callback != null) {
                callback.onClickListener(this);
            }
        });
        screen.emergencyCancelButton.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCancel();
            }
        });

        return screen.getRoot();
    }

    /**
     * @return true when the user chose to share the location with the call
     */
    public boolean getShouldShareLocation() {
        // A null screen means the view was never created, and the answer is then false. The
        // visibility check keeps a checked but hidden box from counting.
        return screen != null
                && screen.emergencyLocationSharing.getVisibility() == View.VISIBLE
                && screen.emergencyCheckBox.isChecked();
    }

    /**
     * Tell the organisation that the emergency call at this dashboard position is being placed;
     * when the user shares the location, the emergency location sharing starts with it.
     */
    public Completable emergencyCall(String position) {
        boolean shareLocation = getShouldShareLocation();
        // The choice is stored before the request goes out, so it is in place whether the server
        // call succeeds or fails.
        Injection.cases().provideLocationSettings().setEmergencyLocationTrackingState(shareLocation);

        return Injection.net().provideEmergencyApi()
                .onPanicCall(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs on completion, on error or on disposal, so the location event
                    // is posted even when the server call fails, as long as sharing was chosen.
                    if (shareLocation) {
                        RxBus.get().post("EVENT_EMERGENCY_CALL_LOCATION", true);
                    }
                });
    }
}
