package com.altevan.helpers

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast

/**
 * The context of the view holder's item view.
 */
val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

/**
 * Shows the view, or removes it from the layout.
 */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Shows the message in a short toast, while the fragment is attached.
 */
fun toastShort(fragment: Fragment, message: CharSequence) {
    val context = fragment.context ?: return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
