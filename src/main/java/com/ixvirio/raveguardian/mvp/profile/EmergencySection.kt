package com.ixvirio.raveguardian.mvp.profile

import com.altevan.helpers.adapterDelegate.ViewType
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.myProfile.EmergencyContact

class EmergencySection(val emergencies: MutableList<EmergencyContact>) : ViewType {
    override val viewType = R.layout.profile_emergency_layout

    override fun id(): Int {
        return viewType
    }
}
