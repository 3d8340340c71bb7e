/*
 * Keeps its own copy of the categories, which replaceAll replaces as a whole. Each row is a single
 * text view that shows the category name and uses it as its content description. The text colour
 * is chosen at bind time. Once the user has switched, it follows the repository's anonymous
 * setting; before that, it follows the default given to the constructor. A tap passes the
 * category's id, name and current position to the listener.
 */
package com.ixvirio.raveguardian.mvp.chat.adapters

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.mvp.chat.model.ChatCategoryItem
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatRepository

/**
 * The categories a new conversation can be opened in; a tap on one opens the conversation in it.
 * In anonymous mode (the organisation's default until the user switches) the rows are drawn for the dark theme.
 */
class ChatCategoryAdapter(private val chatRepository: ChatRepository,
                          private val isAnonymousDefault: Boolean)
    : RecyclerView.Adapter<ChatCategoryAdapter.ChatCategoryViewHolder>() {

    private val items = mutableListOf<ChatCategoryItem>()

    private var listener: OnChatCategoryItemClickListener? = null

    fun setOnItemClickListener(listener: OnChatCategoryItemClickListener) {
        this.listener = listener
    }

    fun replaceAll(categories: List<ChatCategoryItem>) {
        items.clear()
        // The categories are copied, so later changes to the caller's list only reach the adapter
        // on the next call. notifyDataSetChanged then rebinds every visible row.
        items.addAll(categories)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.simple_text_item, parent, false)
        return ChatCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChatCategoryViewHolder, position: Int) {
        val item = items[position]
        // The colour is read on every bind, so rows bound after a switch follow it. Rows already
        // on screen keep their old colour until they are rebound.
        val anonymous = if (chatRepository.isUserTriggeredSwitch()) chatRepository.isAnonymous() else isAnonymousDefault
        holder.name.text = item.categoryNameString
        holder.name.contentDescription = item.categoryNameString
        holder.name.setTextColor(if (anonymous) Color.WHITE else Color.BLACK)
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not when it is bound, because rows can
            // move. NO_POSITION means the row is being removed, and the tap is then ignored.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val category = items[adapterPosition]
            listener?.onChatCategoryRowItemClick(category.categoryIdLong, category.categoryNameString, adapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].categoryIdLong

    class ChatCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.simple_text_item)
    }

    interface OnChatCategoryItemClickListener {
        fun onChatCategoryRowItemClick(categoryId: Long, categoryName: String, position: Int)
    }
}
