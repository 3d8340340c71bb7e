package com.ixvirio.raveguardian.mvp.home.locationUpdatesStates

import android.content.Context
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences

class ChatLocationSharing(val context: Context) {

    companion object {
        private const val LOCATION_BANNER_VISIBLE = "com.zentaza.guardianapp.location_banner_visible"

        @JvmStatic
        fun isBanerVisible(): Boolean {
            return ChatSharedPreferences.read(LOCATION_BANNER_VISIBLE, false)
        }
    }
}
