/*
 * Location dialog variant that shows the base texts and also reveals a second body with a list of
 * points. It reports MODAL_B from both version and withVersion.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.Logs;

public class LocationModal1AA extends BaseLocationModal {
    public static final String TAG = "LocationModal1AA";

    public LocationModal1AA() {
        Logs.log("newInstance");
    }

    public static LocationModal1AA newInstance() {
        return new LocationModal1AA();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound data(), so screen is already set.
        screen.secondBody.setVisibility(View.VISIBLE);
        screen.secondBody.setText(R.string.loc_modal_body_points_1aa);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX. The default sp unit would scale the
        // size a second time.
        screen.secondBody.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getContext().getResources().getDimension(R.dimen.text_size_xlarge));
    }

    @Override
    protected ModalData data() {
        ModalData data = new ModalData();
        data.title = getString(R.string.loc_modal_title_1aa);
        data.body = getString(R.string.loc_modal_body_1aa);
        data.okText = getString(R.string.loc_modal_ok_1aa);
        data.cancelText = getString(R.string.loc_modal_cancel_1aa);
        data.image = R.drawable.ic_location_req_1aa;
        return data;
    }

    @Override
    public TYPE withVersion() {
        // Delegates to the overridden version(), so both methods return MODAL_B.
        return version();
    }

    @Override
    public TYPE version() {
        return TYPE.MODAL_B;
    }
}
