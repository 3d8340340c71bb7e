/*
 * Contract shared by the dialog fragments. change binds new ModalData, version names the variant,
 * and withVersion gives the type reported on refusal. onAttach matches the Fragment method, so
 * fragments satisfy it without extra code.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import android.content.Context;

public interface ModalChanger {
    void change(ModalData data);

    TYPE withVersion();

    public static enum TYPE {
        MODAL_A,
        MODAL_B;
    }

    TYPE version();

    void onAttach(Context context);
}
