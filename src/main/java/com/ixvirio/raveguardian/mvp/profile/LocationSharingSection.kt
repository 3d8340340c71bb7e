package com.ixvirio.raveguardian.mvp.profile

import com.altevan.helpers.adapterDelegate.ViewType
import com.ixvirio.raveguardian.R

class LocationSharingSection(val sharing: Boolean) : ViewType {
    override val viewType = R.layout.layout_profile_sharing

    override fun id(): Int {
        return viewType
    }
}
