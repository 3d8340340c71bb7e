package com.ixvirio.raveguardian.mvp.profile

import android.content.DialogInterface

/**
 * Dialog click listener that does not handle any click events, used when the profile picture is disabled
 *
 */
object ProfileFragmentProfilePictureDisabledClosure : DialogInterface.OnClickListener {
    /**
     * Both arguments are ignored, so no button triggers any extra action.
     */
    override fun onClick(di: DialogInterface?, state: Int) {
        /** Not handled on purpose */
    }
}
