/*
 * Binds one history entry to a row that holds a nested horizontal list of its TimerData, shown
 * through TimerHistoryRowAdapter. The nested list is set up once for each holder in init, and bind
 * swaps in each new entry. The row also gets accessibility descriptions, and taps and deletes go
 * to OnRowInteraction.
 */
package com.ixvirio.raveguardian.mvp.timerSocial

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.altevan.helpers.adapterDelegate.HorizontalSpaceItemDecoration
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.FragmentTimerHistorySocialItemBinding

class TimerHistorySocialViewHolder(val screen: FragmentTimerHistorySocialItemBinding,
    val onRowInteraction: TimerHistorySocialAdapter.OnRowInteraction) : RecyclerView.ViewHolder(screen.root) {

  /**
   * One row adapter is made for each holder and reused each time the holder is bound to a new
   * entry.
   */
  private val rowAdapter = TimerHistoryRowAdapter(screen.root.context, onRowInteraction)

  init {
    screen.list.layoutManager =
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    screen.list.adapter = rowAdapter
    // The decoration is added once in init. Adding it in bind would stack the spacing each time
    // the holder is rebound.
    screen.list.addItemDecoration(HorizontalSpaceItemDecoration(16))
  }

  @SuppressLint("ClickableViewAccessibility")
  fun bind(item: TimerHistorySocialItem) {
    rowAdapter.replace(item.timerData, item)
    // Each entry gives "lastName firstName", joined with ", ". For example, two timers give "L1
    // F1, L2 F2", and a null list gives an empty string.
    val name = item.timerData?.joinToString(transform = { "${it.lastName} ${it.firstName}" }) ?: ""
    screen.historySocialListContainer.contentDescription =
        itemView.context.getString(R.string.row_content_description, adapterPosition, name)
    screen.historySocialListContainer.setOnClickListener { onRowInteraction.onItemClick(item) }
    screen.deleteButton.setOnClickListener {
      // The position is read when the button is clicked, not when the row is bound. This keeps it
      // current after earlier rows are removed. NO_POSITION, which occurs while the row is leaving
      // the list, is ignored.
      val position = adapterPosition
      if (position != RecyclerView.NO_POSITION) onRowInteraction.onDeleteClick(position)
    }
    screen.deleteButton.contentDescription =
        itemView.context.getString(R.string.delete_guardian_content_description, adapterPosition)
  }
}
