/*
 * Wraps an emergency contact as a list item whose id is the contact's id and whose view type is
 * the emergency row layout id, which the adapter uses to choose its delegate.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail.adapter;

import com.altevan.helpers.adapterDelegate.ViewType;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.myProfile.EmergencyContact;

public final class EmergencyViewType implements ViewType {

    private EmergencyContact mEmergencyContact;

    public EmergencyViewType(EmergencyContact data) {
        this.mEmergencyContact = data;
    }

    @Override
    public int id() {
        return mEmergencyContact.getId();
    }

    public EmergencyContact getEmergencyContact() {
        return mEmergencyContact;
    }

    @Override
    public int getViewType() {
        return R.layout.profile_detail_emergency_item;
    }
}
