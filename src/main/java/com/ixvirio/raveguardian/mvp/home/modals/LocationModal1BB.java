/*
 * Second location dialog variant; both version and withVersion report MODAL_B. Its accept replaces
 * the base flow entirely: it neither requests permission nor notifies the listener, and only opens
 * the settings screen when location is off.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import android.view.View;

import com.altevan.helpers.ContextExtensionsKt;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.Logs;

public class LocationModal1BB extends BaseLocationModal {
    private static final String TAG = "LocationModal1BB";

    public LocationModal1BB() {
        Logs.log("newInstance");
    }

    public static LocationModal1BB newInstance() {
        return new LocationModal1BB();
    }

    @Override
    protected ModalData data() {
        ModalData data = new ModalData();
        data.title = getString(R.string.loc_modal_title_2);
        data.body = getString(R.string.loc_modal_body_2);
        data.okText = getString(R.string.loc_modal_ok_2);
        data.cancelText = getString(R.string.loc_modal_cancel_2);
        data.image = R.drawable.location_permission;
        return data;
    }

    @Override
    public TYPE withVersion() {
        return version();
    }

    @Override
    public void accept(View view) {
        // There is no super call, so when location is on the button does nothing and the dialog
        // stays open.
        if (Locations.isLocationDisabled(this)) {
            ContextExtensionsKt.openSettingsScreen(view.getContext());
        }
    }


    @Override
    public TYPE version() {
        return TYPE.MODAL_B;
    }
}
