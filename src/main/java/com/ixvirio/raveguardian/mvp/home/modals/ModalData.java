/*
 * Mutable holder for the texts and the drawable resource id that are bound into a dialog layout.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

public class ModalData {
    public ModalData() {
    }

    public String title;
    public String body;
    public String okText;
    public String cancelText;
    public int image;
}
