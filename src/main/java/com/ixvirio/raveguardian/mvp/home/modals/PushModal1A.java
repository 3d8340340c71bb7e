/*
 * Push notification modal for the "1A" variant. It fills a ModalData with its own title, body,
 * button texts and image for BasePushModal to use, and reports MODAL_A as its version.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.Logs;

public class PushModal1A extends BasePushModal {

    public PushModal1A() {
        // Runs on every construction, so the log line appears both for newInstance calls and
        // whenever the framework re-creates the fragment.
        Logs.log("newInstance");
    }

    public static PushModal1A newInstance() {
        return new PushModal1A();
    }

    @Override
    protected ModalData data() {
        ModalData data = new ModalData();

        data.title = getString(R.string.push_modal_title_1a);
        data.body = getString(R.string.push_modal_body_1a);
        data.okText = getString(R.string.push_modal_ok_1a);
        data.cancelText = getString(R.string.push_modal_cancel_1a);

        data.image = R.drawable.notifications_request_img_2;
        return data;
    }

    @Override
    public ModalChanger.TYPE withVersion() {
        return ModalChanger.TYPE.MODAL_A;
    }
}
