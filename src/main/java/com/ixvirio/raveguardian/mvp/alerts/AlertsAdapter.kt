/*
 * Backs the alerts RecyclerView with a mutable list of Inbox items plus shared branding. refresh
 * swaps in a whole dashboard, while removeItem and addItem change single rows. After each of these
 * changes emptyState gets a fresh flag, so observers of observeEmptiness can show or hide an empty
 * view.
 */
package com.ixvirio.raveguardian.mvp.alerts

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixvirio.raveguardian.databinding.InboxItemBinding
import com.ixvirio.raveguardian.model.Branding
import com.ixvirio.raveguardian.model.Dashboard
import com.ixvirio.raveguardian.model.Inbox
import com.ixvirio.raveguardian.utils.RecyclerViewItemClickListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AlertsAdapter(private val inflater: LayoutInflater, private val itemClickListener: RecyclerViewItemClickListener) : RecyclerView.Adapter<AlertsViewHolder>() {

    private val list: MutableList<Inbox> = mutableListOf()
    private var branding: Branding? = null
    /**
     * A PublishSubject replays nothing, so subscribers see only changes made after they subscribe.
     */
    private val emptyState = PublishSubject.create<Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertsViewHolder {
        val binding = InboxItemBinding.inflate(inflater, parent, false)
        return AlertsViewHolder(binding, itemClickListener)
    }

    override fun onBindViewHolder(holder: AlertsViewHolder, position: Int) {
        holder.bind(list[position], branding)
    }

    /**
     * Uses the Inbox id as the row id, which RecyclerView only relies on when stable ids are
     * enabled.
     */
    override fun getItemId(position: Int): Long {
        return list[position].id.toLong()
    }

    override fun getItemCount(): Int = list.size

    /**
     * Refresh replaces the items with the dashboard inbox
     * and triggers an update
     */
    fun refresh(dashboard: Dashboard) {
        branding = dashboard.branding
        list.run {
            clear()
            addAll(dashboard.inbox ?: listOf())
        }
        notifyDataSetChanged()
        refreshEmptiness()
    }

    private fun refreshEmptiness() {
        if(list.isEmpty()) emptyState.onNext(true) else emptyState.onNext(false)
    }

    /**
     * Finds the row with indexOf, so it depends on Inbox equality.
     */
    fun removeItem(inbox: Inbox) {
        val position = list.indexOf(inbox)
        list.removeAt(position)
        notifyItemRemoved(position)
        refreshEmptiness()
    }

    /**
     * position must lie between 0 and the list size inclusive, and notifyItemInserted updates just
     * that row.
     */
    fun addItem(position: Int, item: Inbox) {
        list.add(position, item)
        notifyItemInserted(position)
        refreshEmptiness()
    }

    fun get(position: Int): Inbox = list[position]

    fun observeEmptiness(): Observable<Boolean> = emptyState

}
