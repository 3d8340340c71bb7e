/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.ixvirio.raveguardian.mvp.timerMap

import android.content.DialogInterface

internal object AlertGuardiansCancelListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
