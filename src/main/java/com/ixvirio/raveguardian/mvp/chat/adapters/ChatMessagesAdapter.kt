/*
 * Shows chat messages in a RecyclerView, with a sent or received bubble layout for each row based
 * on the item's type. getItemViewType turns the item type into a private view-type code, and
 * onCreateViewHolder inflates the layout that matches it. merge swaps in the new list that
 * onBindViewHolder reads.
 */
package com.ixvirio.raveguardian.mvp.chat.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.mvp.chat.model.ChatMessageItem
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatRepository

class ChatMessagesAdapter(val inflater: LayoutInflater,
                          private val imageTapListener: ChatMessagesViewHolder.OnChatImageTappedListener,
                          private val chatRepository: ChatRepository)
    : RecyclerView.Adapter<ChatMessagesViewHolder>() {
    private var itemList: ArrayList<ChatMessageItem> = ArrayList()

    companion object {
        private const val SENT = 1
        private const val RECEIVED = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatMessagesViewHolder {
        // Any code other than RECEIVED falls back to the sent layout.
        val view = when (viewType) {
            SENT -> inflater.inflate(R.layout.chat_message_sent_item, parent, false)
            RECEIVED -> inflater.inflate(R.layout.chat_message_received_item, parent, false)
            else -> inflater.inflate(R.layout.chat_message_sent_item, parent, false)
        }
        return ChatMessagesViewHolder(view, chatRepository)
    }


    override fun onBindViewHolder(holder: ChatMessagesViewHolder, position: Int) {
        holder.bindChat(itemList[position], position, imageTapListener)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item: ChatMessageItem = itemList[position]
        // Every type other than SENT, including any future one, is shown as received.
        return if (item.type == ChatMessageItem.Type.SENT) {
            SENT
        } else {
            RECEIVED
        }
    }

    /**
     * Replaces the list outright rather than combining, so an empty collection clears the chat;
     * notifyDataSetChanged redraws every row because no per-item changes are tracked.
     */
    fun merge(messages: Collection<ChatMessageItem>) {
        itemList.clear()
        itemList.addAll(messages)
        notifyDataSetChanged()
    }
}
