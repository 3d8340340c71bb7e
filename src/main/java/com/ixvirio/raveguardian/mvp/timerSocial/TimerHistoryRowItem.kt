/*
 * Binds one TimerData to a contact avatar cell, choosing in order a server image, a device image,
 * text initials or the shared placeholder. The image and text views are sized once in the
 * constructor. Each bind then rewires clicks and sets both visibilities, because recycled holders
 * keep whatever the previous item left.
 */
package com.ixvirio.raveguardian.mvp.timerSocial

import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import com.altevan.helpers.px2dp
import com.ixvirio.raveguardian.databinding.TimerGridItemContactLayoutBinding
import com.ixvirio.raveguardian.mvp.chat.util.ChatImageUtils
import com.ixvirio.raveguardian.mvp.timer.model.TimerData

class TimerHistoryRowItem(private val screen: TimerGridItemContactLayoutBinding, private val emptyImage: Drawable?, val onRowInteraction: TimerHistorySocialAdapter.OnRowInteraction) : RecyclerView.ViewHolder(screen.root) {

    init {
        // Both views get the same square size from 32.px2dp, so image and initials occupy the same
        // slot.
        screen.guardianImageView.layoutParams.width = 32.px2dp(screen.root.context)
        screen.guardianImageView.layoutParams.height = 32.px2dp(screen.root.context)
        screen.guardianTextView.layoutParams.width = 32.px2dp(screen.root.context)
        screen.guardianTextView.layoutParams.height = 32.px2dp(screen.root.context)
    }

    fun bind(item: TimerData, timerHistorySocialItem: TimerHistorySocialItem) {

        // All three click targets report the enclosing TimerHistorySocialItem, not this TimerData.
        screen.root.setOnClickListener {
            onRowInteraction.onItemClick(timerHistorySocialItem)
        }

        screen.guardianTextView.setOnClickListener {
            onRowInteraction.onItemClick(timerHistorySocialItem)
        }

        screen.guardianImageView.setOnClickListener {
            onRowInteraction.onItemClick(timerHistorySocialItem)
        }

        // hasUrl wins over hasUri and hasInitials; for example, an item with both a url and
        // initials shows the downloaded image.
        if (item.hasUrl()) {
            screen.guardianTextView.visibility = View.GONE
            screen.guardianImageView.visibility = View.VISIBLE
            val url = item.url
            ChatImageUtils.downloadImageFileFromServer(null, url, (34.px2dp(screen.root.context)), screen.guardianImageView, 0)
        } else if (item.hasUri()) {
            screen.guardianTextView.visibility = View.GONE
            screen.guardianImageView.visibility = View.VISIBLE
            val uri = Uri.parse(item.uri)
            ChatImageUtils.fetchImageFileFromDevice(uri, (34.px2dp(screen.root.context)), screen.guardianImageView, 0)
        } else if (item.hasInitials()) {
            screen.guardianTextView.visibility = View.VISIBLE
            screen.guardianImageView.visibility = View.GONE
            screen.guardianTextView.text = item.initials
        } else {
            screen.guardianTextView.visibility = View.GONE
            screen.guardianImageView.visibility = View.VISIBLE
            screen.guardianImageView.setImageDrawable(emptyImage)
        }

        // Read by accessibility services; a null name part prints as "null", since %s formats null
        // that way.
        screen.guardianTextViewAccessibility.text = String.format("%s %s", item.firstName, item.lastName)

        // Exposes the item to the layout's binding expressions.
        screen.obj = item
    }
}
