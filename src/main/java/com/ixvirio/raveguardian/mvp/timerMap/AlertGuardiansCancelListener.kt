package com.ixvirio.raveguardian.mvp.timerMap

import android.content.DialogInterface

internal object MinuteLeftFragmentDialogAlertGuardiansClickedClosure2 : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
