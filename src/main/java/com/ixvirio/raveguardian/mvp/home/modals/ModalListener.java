/*
 * Callbacks the host activity receives from the dialogs; each refusal carries the dialog's variant
 * type.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

public interface ModalListener {
    void acceptNotificationInfo();

    void refuseNotificationInfo(ModalChanger.TYPE version);

    void acceptLocationInfo();

    void refuseLocationInfo(ModalChanger.TYPE version);
}
