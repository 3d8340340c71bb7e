/*
 * Immutable pair of a visibility flag and message text; getText returns the message passed to the
 * constructor.
 */
package com.ixvirio.raveguardian.data.RegisterDataTitle;

public class RegisterData {

    private boolean visible;
    private CharSequence message;

    public RegisterData(boolean visible, CharSequence message) {
        this.visible = visible;
        this.message = message;
    }

    public boolean isVisible() {
        return visible;
    }

    public CharSequence getText() {
        return message;
    }
}
