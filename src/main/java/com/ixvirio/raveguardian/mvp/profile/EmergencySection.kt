package com.ixvirio.raveguardian.mvp.profile

import com.altevan.helpers.adapterDelegate.ViewType
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.myProfile.EmergencyContact

class EmergencySection(val emergencies: List<EmergencyContact>) : ViewType {
    private val viewType = R.layout.profile_emergency_layout
    override fun getViewType(): Int {
        return viewType
    }

    override fun id(): Int {
        return viewType
    }
}
