/*
 * Holds one schedule row's binding and copies a ScheduleAdapterData's day and time into its
 * binding variables on bind.
 */
package com.ixvirio.raveguardian.mvp.timerSchedule

import android.support.v7.widget.RecyclerView
import com.ixvirio.raveguardian.databinding.ScheduleViewHolderBinding

class ScheduleViewHolder(val screen: ScheduleViewHolderBinding) : RecyclerView.ViewHolder(screen.root){

    fun bind(data: ScheduleAdapterData) {
        screen.day = data.day
        screen.time = data.time
    }
}
