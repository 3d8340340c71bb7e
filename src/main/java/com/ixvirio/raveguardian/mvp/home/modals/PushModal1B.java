/*
 * Push notification modal for the "1B" variant. It supplies the 1b strings and the shared request
 * image to BasePushModal, and returns MODAL_B from both withVersion and version.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import android.os.Bundle;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.Logs;

public class PushModal1B extends BasePushModal {

    public PushModal1B() {
        Logs.log("newInstance");
    }

    public static PushModal1B newInstance() {
        return new PushModal1B();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ModalData data() {
        ModalData data = new ModalData();

        data.title = getString(R.string.push_modal_title_1b);
        data.body = getString(R.string.push_modal_body_1b);
        data.okText = getString(R.string.push_modal_ok_1b);
        data.cancelText = getString(R.string.push_modal_cancel_1b);

        data.image = R.drawable.notifications_request_img_2;
        return data;
    }

    @Override
    public ModalChanger.TYPE withVersion() {
        return ModalChanger.TYPE.MODAL_B;
    }

    @Override
    public ModalChanger.TYPE version() {
        return ModalChanger.TYPE.MODAL_B;
    }

}
