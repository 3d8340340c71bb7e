/*
 * Shows a profile-sharing row whose text says whether sharing is on and whose header opens the
 * sharing screen with the item view's context.
 */
package com.ixvirio.raveguardian.mvp.profile

import android.support.v7.widget.RecyclerView

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.LayoutProfileSharingBinding
import com.ixvirio.raveguardian.mvp.profileSharing.ProfileSharingActivity

class ProfileSharingViewHolder(private val screen: LayoutProfileSharingBinding) : RecyclerView.ViewHolder(screen.root) {

    fun bind(isSharing: Boolean) {
        if (isSharing) {
            screen.userDescription.text = itemView.context.getString(R.string.profile_sharing_is_on)
        } else {
            screen.userDescription.text = itemView.context.getString(R.string.profile_sharing_is_off)
        }

        // Each bind sets the listener again and replaces the one before, so a recycled holder
        // never keeps a stale listener.
        screen.header.setOnClickListener {
            ProfileSharingActivity.start(itemView.context)
        }
    }
}
