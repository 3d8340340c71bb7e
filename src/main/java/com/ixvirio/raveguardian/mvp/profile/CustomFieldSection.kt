package com.ixvirio.raveguardian.mvp.profile

import com.altevan.helpers.adapterDelegate.ViewType
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.myProfile.CustomFields

class CustomFieldSection(val customField: CustomFields) : ViewType {
    private val viewType = R.layout.domain_custom_view
    override fun getViewType(): Int {
        return viewType
    }

    override fun id(): Int {
        return customField.getNumber()
    }
}
