/*
 * Push notification modal for the "1BB" variant. It fills ModalData from the string resources with
 * the _2 suffix and the shared request image, and reports MODAL_B from both withVersion and
 * version.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.Logs;

public class PushModal1BB extends BasePushModal {

    public PushModal1BB() {
        Logs.log("newInstance");
    }

    public static PushModal1BB newInstance() {
        return new PushModal1BB();
    }

    @Override
    protected ModalData data() {
        ModalData data = new ModalData();

        data.title = getString(R.string.push_modal_title_2);
        data.body = getString(R.string.push_modal_body_2);
        data.okText = getString(R.string.push_modal_ok_2);
        data.cancelText = getString(R.string.push_modal_cancel_2);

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
