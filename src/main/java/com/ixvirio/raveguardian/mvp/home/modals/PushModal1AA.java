/*
 * Push notification modal for the "1AA" variant. It supplies the 1aa string set with the same
 * image that 1A uses, and reports MODAL_A as its version, like 1A.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.Logs;

public class PushModal1AA extends BasePushModal {

    public PushModal1AA() {
        Logs.log("newInstance");
    }

    public static PushModal1AA newInstance() {
        return new PushModal1AA();
    }

    @Override
    protected ModalData data() {
        ModalData data = new ModalData();

        data.title = getString(R.string.push_modal_title_1aa);
        data.body = getString(R.string.push_modal_body_1aa);
        data.okText = getString(R.string.push_modal_ok_1aa);
        data.cancelText = getString(R.string.push_modal_cancel_1aa);

        data.image = R.drawable.notifications_request_img_2;
        return data;
    }

    @Override
    public ModalChanger.TYPE withVersion() {
        return ModalChanger.TYPE.MODAL_A;
    }
}
