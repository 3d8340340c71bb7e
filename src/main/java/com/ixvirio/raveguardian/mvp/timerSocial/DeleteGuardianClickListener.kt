/*
 * Deletes one guardian on click: its id goes to the host callback, the adapter drops the entry at
 * the given position and clears its selection, and the add button gets the closure's empty or
 * populated drawable.
 */
package com.ixvirio.raveguardian.mvp.timerSocial

import android.view.View

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.mvp.timer.model.TimerData
import com.ixvirio.raveguardian.utils.CustomToastMessage

internal class DeleteGuardianClickListener(private val closure: TimerSocialFragmentSetupGridViewClosure, private val item: TimerData, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        try {

            closure.fragment.callback.storeData(item.id)
            closure.fragment.adapter.remove(position)

            closure.fragment.adapter.selectedPosition = -1
            closure.fragment.adapter.notifyDataSetChanged()

            closure.fragment.screen.guardianAddNewImageButton.setImageDrawable(if (closure.fragment.adapter.isEmpty) closure.drawableEmpty else closure.drawablePopulated)

        } catch (e: Exception) {
            val context = v.context
            CustomToastMessage.showToastError(context, closure.fragment.getString(R.string.delete_contact_error, item.firstName))
        }

        // Runs after success and after a caught failure alike, so every click closes the snackbar.
        closure.fragment.dismissSnackBar()
    }
}
