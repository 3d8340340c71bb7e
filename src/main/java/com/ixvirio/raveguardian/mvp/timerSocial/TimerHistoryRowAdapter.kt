/*
 * Feeds one row of contact avatars from a list of TimerData into TimerGridItemContactLayoutBinding
 * holders. replace swaps the whole list and records the TimerHistorySocialItem that owns it. Every
 * bound holder receives that same item, so any tap reports the group rather than the contact.
 */
package com.ixvirio.raveguardian.mvp.timerSocial

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.TimerGridItemContactLayoutBinding
import com.ixvirio.raveguardian.mvp.timer.model.TimerData

class TimerHistoryRowAdapter(val context: Context, val onRowInteraction: TimerHistorySocialAdapter.OnRowInteraction): RecyclerView.Adapter<TimerHistoryRowItem>() {

    private val items = mutableListOf<TimerData>()
    /**
     * Loaded once and handed to every holder as the placeholder avatar.
     */
    private val emptyImage = ContextCompat.getDrawable(context, R.drawable.ic_no_photo)
    /**
     * Must be set through replace before the first bind, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: TimerHistorySocialItem

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): TimerHistoryRowItem {
        val inflater = LayoutInflater.from(parent.context)
        val binding: TimerGridItemContactLayoutBinding = TimerGridItemContactLayoutBinding.inflate(inflater, parent, false)
        return TimerHistoryRowItem(binding, emptyImage, onRowInteraction)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TimerHistoryRowItem, pos: Int) {
        val data = items[pos]
        holder.bind(data, item)
    }

    fun replace(timerData: List<TimerData>?, timerHistorySocialItem: TimerHistorySocialItem) {
        items.clear()
        // A null list clears the row to zero items.
        items.addAll(timerData ?: emptyList())
        notifyDataSetChanged()
        item = timerHistorySocialItem
    }

}
