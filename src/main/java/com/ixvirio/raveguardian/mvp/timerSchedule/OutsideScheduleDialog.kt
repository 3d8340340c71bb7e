/*
 * A one-button AlertDialog on a data-bound layout that is inflated when the dialog is constructed.
 * onCreate hands that layout to the dialog, then fills the header with the official guardian's
 * name and a link to ScheduleActivity. It hides the schedule text and the yes and no buttons, so
 * only OK remains, and OK dismisses the dialog.
 */
package com.ixvirio.raveguardian.mvp.timerSchedule

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.BeyondScheduleDialogBinding
import com.ixvirio.raveguardian.mvp.timer.model.TimerDialogModel

/**
 * Tells that the timer can't run past the end of the official guardian's shift; links to the schedule.
 */
class OutsideScheduleDialog(context: Context, private val officialName: String) : AlertDialog(context) {

    /**
     * Inflated with no parent at construction time, so the binding exists before onCreate needs
     * it.
     */
    private val screen: BeyondScheduleDialogBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.beyond_schedule_dialog, null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because AlertDialog installs its custom view while it
        // is being created; a view set later would not be shown.
        setView(screen.root)
        super.onCreate(savedInstanceState)

        val title = context.getString(R.string.official_guardian)
        screen.header.data = TimerDialogModel(title = title, officialName = officialName,
                officialNameConcat = context.getString(R.string.supervise_official_msg, officialName))
        screen.header.viewSchedule.text = context.getString(R.string.view_schedule_msg, officialName)
        // Opens the schedule without dismissing the dialog, so the dialog is still up when the
        // user comes back.
        screen.header.viewSchedule.setOnClickListener { ScheduleActivity.start(context) }

        screen.scheduleTitle.setText(R.string.schedule_beyond_title)
        screen.scheduleMessage.text = context.getString(R.string.schedule_beyond_message, officialName)
        screen.scheduleText.visibility = View.GONE
        screen.noButton.visibility = View.GONE
        screen.yesButton.visibility = View.GONE
        screen.okButton.setText(R.string.action_ok)
        screen.okButton.setOnClickListener { dismiss() }
    }
}
