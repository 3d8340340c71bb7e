/*
 * Lists TimerHistorySocialItem entries through TimerHistorySocialViewHolder, passing one
 * OnRowInteraction to every holder. replace rebuilds the whole list, while remove drops one
 * position with an item-level notification.
 */
package com.ixvirio.raveguardian.mvp.timerSocial

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixvirio.raveguardian.databinding.FragmentTimerHistorySocialItemBinding

class TimerHistorySocialAdapter(private val onRowInteraction: TimerHistorySocialAdapter.OnRowInteraction) : RecyclerView.Adapter<TimerHistorySocialViewHolder>() {

    private val items = ArrayList<TimerHistorySocialItem>()

    /**
     * Row callbacks; onDeleteClick passes an Int rather than an item.
     */
    interface OnRowInteraction {
        fun onItemClick(timerData: TimerHistorySocialItem)
        fun onDeleteClick(timerData: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerHistorySocialViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FragmentTimerHistorySocialItemBinding.inflate(inflater, parent, false)
        return TimerHistorySocialViewHolder(binding, onRowInteraction)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TimerHistorySocialViewHolder, index: Int) {
        val data = items[index]
        holder.bind(data)
    }

    fun replace(items: List<TimerHistorySocialItem>) {
        this.items.clear()
        // Elements are copied into this adapter's own list, so later changes to the caller's list
        // do not reach it.
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Removes by index and returns that same index; for example, remove(2) on five items leaves
     * four, with old rows 3 and 4 moved up. An index outside 0 until size throws
     * IndexOutOfBoundsException.
     */
    fun remove(timerData: Int): Int {
        items.removeAt(timerData)
        notifyItemRemoved(timerData)
        return timerData
    }
}
