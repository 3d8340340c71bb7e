/*
 * A single shared, stateless dialog click listener whose onClick ignores its dialog and button
 * index and does nothing.
 */
package com.ixvirio.raveguardian.mvp.profile;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    DialogCancelListener() {
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
    }
}
