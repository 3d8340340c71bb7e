/*
 * Binds one Inbox row by setting the data-binding variable, an HTML preview, priority and read
 * icons, a logo and accessibility descriptions, then flushing the bindings at once. The foreground
 * view is exposed for swiping and receives item clicks, and there is no separate background view.
 */
package com.ixvirio.raveguardian.mvp.alerts

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.altevan.helpers.context
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.InboxItemBinding
import com.ixvirio.raveguardian.model.Branding
import com.ixvirio.raveguardian.model.Inbox
import com.ixvirio.raveguardian.mvp.sectionDetail.adapter.SwipableViewHolder
import com.ixvirio.raveguardian.utils.HtmlStyledText
import com.ixvirio.raveguardian.utils.RecyclerViewItemClickListener
import com.squareup.picasso.Picasso
import kotlin.text.isNotBlank

class AlertsViewHolder(var screen: InboxItemBinding, private val itemClickListener: RecyclerViewItemClickListener) : RecyclerView.ViewHolder(screen.root), SwipableViewHolder {

    override fun foregroundView(): View = screen.viewForeground

    override fun backgroundView(): View? = null

    fun bind(item: Inbox, branding: Branding?) {
        screen.inbox = item
        val body = item.body
        // A null or blank body gives an empty preview without any HTML parsing.
        screen.inboxPreview.text = if(body != null && body.isNotBlank()) HtmlStyledText.previewHtml(body) else ""
        bindAccessibility(item)
        screen.viewForeground.setOnClickListener {
            // adapterPosition is read at click time, not bind time, so it reflects rows moved
            // since binding.
            itemClickListener.onItemClicked(adapterPosition, screen.inbox)
        }
        Picasso.get().load(item.getPriorityEnum().getResourceImg()).into(screen.inboxPriority)
        Picasso.get().load(
            if(item.isRead) R.drawable.email_read else R.drawable.mail_unread
        ).into(screen.inboxRead)

        // Logo order: the item's icon URL first, then the branding logo for local icons, else the
        // launcher icon.
        when {
            item.isIconUrl() -> Picasso.get().load(item.icon).into(screen.inboxLogo)
            item.isIconLocal() && branding != null && !branding.logo.isNullOrBlank() -> Picasso.get().load(branding.logo).into(screen.inboxLogo)
            else -> {
                // Cancelling first stops an earlier Picasso load for this recycled view from
                // overwriting the fallback image.
                Picasso.get().cancelRequest(screen.inboxLogo)
                screen.inboxLogo.setImageResource(R.mipmap.ic_launcher)
                screen.inboxLogo.setCircleBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorPrimary))
            }
        }

        // Applies the binding changes now rather than on the next frame, so the row is complete
        // before it is shown.
        screen.executePendingBindings()
    }

    private fun bindAccessibility(item: Inbox) {
        // Descriptions count from one, so the first row is announced as 1. The preview description
        // depends on bind having set the preview text first.
        val adapterPosition = adapterPosition + 1
        screen.root.contentDescription = context.getString(R.string.accessibility_inbox_message_count, adapterPosition)
        screen.inboxRead.contentDescription = screen.inboxRead.context
                .getString(
                        if(item.isRead) R.string.accessibility_read_inbox else R.string.accessibility_unread_inbox,
                        adapterPosition
                )
        screen.inboxTitle.contentDescription = context.getString(R.string.accessibility_inbox_title, item.title)
        screen.inboxSender.contentDescription = context.getString(R.string.accessibility_inbox_domain, item.author)
        screen.inboxPreview.contentDescription = context.getString(R.string.accessibility_inbox_message, screen.inboxPreview.text)
    }

}
