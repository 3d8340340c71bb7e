package com.ixvirio.raveguardian.mvp.profile

import com.altevan.helpers.adapterDelegate.ViewType
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.myProfile.CustomFields

class CustomFieldSection(val customField: CustomFields) : ViewType {
    override val viewType = R.layout.domain_custom_view

    override fun id(): Int {
        return customField.getNumber()
    }
}
