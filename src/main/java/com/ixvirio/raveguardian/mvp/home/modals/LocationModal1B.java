/*
 * Location dialog variant with its own title, body and button texts and the shared location image.
 * It reports MODAL_B when refused, while version() stays MODAL_A from the base class.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.Logs;

public class LocationModal1B extends BaseLocationModal {
    public static final String TAG = "LocationModal1B";

    public LocationModal1B() {
        Logs.log("newInstance");
    }

    public static LocationModal1B newInstance() {
        return new LocationModal1B();
    }

    @Override
    public TYPE withVersion() {
        return TYPE.MODAL_B;
    }

    @Override
    protected ModalData data() {
        ModalData data = new ModalData();
        data.title = getString(R.string.loc_modal_title_1b);
        data.body = getString(R.string.loc_modal_body_1b);
        data.okText = getString(R.string.loc_modal_ok_1b);
        data.cancelText = getString(R.string.loc_modal_cancel_1b);
        data.image = R.drawable.location_permission;
        return data;
    }
}
