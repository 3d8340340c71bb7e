/*
 * A ListAdapter, so submitted lists are diffed with DIFF and only the changed rows are rebound.
 * Each row is a data-bound ScheduleViewHolder that gets its item through bind.
 */
package com.ixvirio.raveguardian.mvp.timerSchedule

import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixvirio.raveguardian.databinding.ScheduleViewHolderBinding

/**
 * The rows of a schedule: a day and its shifts each.
 */
class ScheduleAdapter : ListAdapter<ScheduleAdapterData, ScheduleViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val screen = ScheduleViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleViewHolder(screen)
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        holder.bind(getItem(position))
        // Applies the binding now, so the row has its final content before it is measured.
        holder.screen.executePendingBindings()
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ScheduleAdapterData>() {
            override fun areItemsTheSame(oldItem: ScheduleAdapterData, newItem: ScheduleAdapterData) =
                    oldItem.day == newItem.day

            override fun areContentsTheSame(oldItem: ScheduleAdapterData, newItem: ScheduleAdapterData) =
                    oldItem == newItem
        }
    }
}
