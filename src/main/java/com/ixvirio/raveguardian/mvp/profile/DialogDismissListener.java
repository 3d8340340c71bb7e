/*
 * A single shared, stateless dialog click listener whose onClick ignores both its arguments and
 * takes no action.
 */
package com.ixvirio.raveguardian.mvp.profile;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    DialogDismissListener() {
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
    }
}
