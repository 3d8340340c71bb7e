/*
 * Handles long presses on the guardian grid by marking the pressed item as selected in the
 * fragment's adapter and showing an indefinite snackbar with that guardian's name and phone
 * number. The snackbar is kept on the fragment and gets a red delete action and a
 * GuardianSnackbarCallback, both built from this listener and the position.
 */
package com.ixvirio.raveguardian.mvp.timerSocial

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.design.widget.Snackbar
import android.view.View
import android.widget.AdapterView
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.mvp.timer.util.SnackBarUtil

internal class TimerSocialFragmentSetupGridViewClosure(
        val fragment: TimerSocialFragment,
        val drawableEmpty: Drawable?,
        val drawablePopulated: Drawable?) : AdapterView.OnItemLongClickListener {

    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        // The selection is set before notifyDataSetChanged, so the redraw already highlights the
        // pressed item.
        fragment.adapter.selectedPosition = position
        fragment.adapter.notifyDataSetChanged()

        val item = fragment.adapter.getItem(position)
        val text = item.firstName + " " + item.lastName + "\n" + item.phoneNumber
        // view!! throws if the grid passes a null view; LENGTH_INDEFINITE keeps the bar until it
        // is dismissed.
        fragment.snackBar = Snackbar.make(view!!, text, Snackbar.LENGTH_INDEFINITE)

        SnackBarUtil.setupSnackBarTextView(fragment.snackBar, position, fragment.noSocialGuardianSelected(), fragment.adapter)
        // If shouldShowText is false, the label is a single space, but the delete listener is
        // still attached.
        fragment.snackBar?.setAction(if (SnackBarUtil.shouldShowText(fragment.snackBar, text)) fragment.getString(R.string.timer_delete_guardian) else " ", DeleteGuardianClickListener(this, item, position))
        fragment.snackBar?.setActionTextColor(Color.RED)
        fragment.snackBar?.addCallback(GuardianSnackbarCallback(this, position))
        fragment.snackBar?.show()

        // Returning true consumes the long press, so no plain item click follows it.
        return true
    }

}
