/*
 * Shows the chosen guardians as a grid, backed by a private list that callers fill through replace
 * and shrink through remove. Neither call runs notifyDataSetChanged, so the grid shows the change
 * only once the caller notifies it. getView reuses a recycled row's binding or inflates a new one,
 * then bind picks one display per guardian: remote photo, local photo, initials or the
 * placeholder. getView then sets the row's opacity from selectedPosition.
 */
package com.ixvirio.raveguardian.mvp.timer.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.timer.Guardian
import com.ixvirio.raveguardian.databinding.TimerGridItemContactLayoutBinding
import com.ixvirio.raveguardian.mvp.chat.util.ChatImageUtils
import com.ixvirio.raveguardian.mvp.timer.model.TimerData
import com.altevan.helpers.px2dp

/**
 * The grid of the social guardians chosen for the timer: photo (or initials) and name each.
 * The guardian at [selectedPosition] (-1: none) is the one offered for removal; the others are dimmed meanwhile.
 */
class TimerGridAdapter(context: Context) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    private val emptyImage = ContextCompat.getDrawable(context, R.drawable.ic_no_photo)
    /**
     * The only store of entries; items and itemsToGuardian hand out new lists built from it, so
     * changing those lists leaves the grid untouched.
     */
    private val data = mutableListOf<TimerData>()

    /**
     * Any negative value leaves every row fully opaque. Setting it does not redraw the grid by
     * itself.
     */
    var selectedPosition = -1

    val items: List<TimerData>
        get() = data.toList()

    /**
     * Each entry is converted through newFrom, in grid order.
     */
    val itemsToGuardian: Collection<Guardian>
        get() = data.map { it.newFrom() }

    fun replace(items: List<TimerData>) {
        data.clear()
        data.addAll(items)
    }

    fun remove(position: Int) {
        // selectedPosition is left as is, so afterwards it points at whichever entry now sits at
        // that index. A position out of range throws IndexOutOfBoundsException.
        data.removeAt(position)
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): TimerData = data[position]

    override fun getItemId(position: Int): Long = data[position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Inflated without attaching to parent, because the AdapterView adds the returned view
        // itself.
        val screen: TimerGridItemContactLayoutBinding = DataBindingUtil.getBinding(convertView)
                ?: TimerGridItemContactLayoutBinding.inflate(inflater, parent, false)
        bind(screen, getItem(position))
        // With selectedPosition 2, row 2 keeps alpha 1 and every other row gets 0.4; with -1 all
        // rows stay at 1.
        screen.root.alpha = if (selectedPosition < 0 || selectedPosition == position) 1f else 0.4f
        return screen.root
    }

    private fun bind(screen: TimerGridItemContactLayoutBinding, item: TimerData) {
        val size = 48.px2dp(screen.root.context)
        // The first match wins, so a url beats a uri, which beats initials. Every branch sets both
        // visibilities because a recycled row may still show the previous guardian's choice.
        when {
            item.hasUrl() -> {
                screen.guardianTextView.visibility = View.GONE
                screen.guardianImageView.visibility = View.VISIBLE
                ChatImageUtils.downloadImageFileFromServer(null, item.url, size, screen.guardianImageView, 0)
            }
            item.hasUri() -> {
                screen.guardianTextView.visibility = View.GONE
                screen.guardianImageView.visibility = View.VISIBLE
                ChatImageUtils.fetchImageFileFromDevice(Uri.parse(item.uri), size, screen.guardianImageView, 0)
            }
            item.hasInitials() -> {
                screen.guardianTextView.visibility = View.VISIBLE
                screen.guardianImageView.visibility = View.GONE
                screen.guardianTextView.text = item.initials
            }
            else -> {
                screen.guardianTextView.visibility = View.GONE
                screen.guardianImageView.visibility = View.VISIBLE
                screen.guardianImageView.setImageDrawable(emptyImage)
            }
        }
        // Set in every branch as "first last"; a null part prints as the word null through %s.
        screen.guardianTextViewAccessibility.text = String.format("%s %s", item.firstName, item.lastName)
        screen.obj = item
        // Applies the binding now instead of on the next frame, so a recycled row does not briefly
        // show the old guardian.
        screen.executePendingBindings()
    }
}
