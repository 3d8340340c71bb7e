package com.ixvirio.raveguardian.mvp.profile

import android.content.DialogInterface

/**
 * A [DialogInterface.OnClickListener] for AlertDialogs that does not handle any click events
 *
 */
object PermissionDialogClickListener : DialogInterface.OnClickListener {

    /**
     * AlertDialog buttons dismiss the dialog themselves; nothing else happens here.
     */
    override fun onClick(di: DialogInterface, state: Int) {
        /** Not handled on purpose */
    }

}
