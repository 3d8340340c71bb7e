/*
 * First location dialog variant: gives BaseLocationModal its title, body, button texts and image,
 * and reports MODAL_A when refused.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import android.view.View;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.Logs;

public class LocationModal1A extends BaseLocationModal implements ModalChanger {
    public LocationModal1A() {
        Logs.log("newInstance");
    }

    public static LocationModal1A newInstance() {
        return new LocationModal1A();
    }

    @Override
    protected ModalData data() {
        ModalData data = new ModalData();
        data.title = getString(R.string.loc_modal_title_1a);
        data.body = getString(R.string.loc_modal_body_1a);
        data.okText = getString(R.string.action_yes);
        data.cancelText = getString(R.string.action_no_thanks);
        data.image = R.drawable.location_permission;
        return data;
    }

    @Override
    public void accept(View view) {
        super.accept(view);
    }

    @Override
    public TYPE withVersion() {
        return TYPE.MODAL_A;
    }
}
