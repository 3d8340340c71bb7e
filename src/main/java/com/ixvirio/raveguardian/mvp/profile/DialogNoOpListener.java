/*
 * A shared, stateless dialog button listener that does nothing on click; EditDisabledClickListener
 * uses it for its OK button.
 */
package com.ixvirio.raveguardian.mvp.profile;

import android.content.DialogInterface;

final class DialogNoOpListener implements DialogInterface.OnClickListener {
    public static final DialogNoOpListener INSTANCE = new DialogNoOpListener();

    DialogNoOpListener() {
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
    }
}
