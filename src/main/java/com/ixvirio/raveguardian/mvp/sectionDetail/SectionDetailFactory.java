/*
 * Builds the ProfileDetail shown for an empty emergency-contacts or vehicles section: a title, an
 * empty-state message and a disabled icon, tagged with the matching type and the caller's mode.
 * Text comes from string resources when a Context is given, otherwise from fixed English
 * fallbacks. Any other type throws IllegalArgumentException.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail;

import android.content.Context;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.sectionDetail.domain.ProfileDetail;

public class SectionDetailFactory {

    public static ProfileDetail factory(Context context, ProfileDetail.Types type, ProfileDetail.Mode mode) {
        switch (type) {
            case EMERGENCY:
                String title;
                String emptyMsg;

                // A null context does not fail here; the literal strings below are used in place
                // of the resources.
                if (context != null) {
                    title = context.getString(R.string.emergency_contact_empty_state_title);
                    emptyMsg = context.getString(R.string.emergency_contact_empty_state_body);
                } else {
                    title = "Emergency Contacts";
                    emptyMsg = "You have not added any Emergency Contacts";
                }

                ProfileDetail detail = new ProfileDetail(title, emptyMsg, R.drawable.ic_profile_contact_disabled);
                detail.setType(ProfileDetail.Types.EMERGENCY);
                detail.setMode(mode);

                return detail;

            case VEHICLES:

                // title, emptyMsg and detail are reused from the EMERGENCY case because the whole
                // switch shares one scope, and each case assigns them before use.
                if (context != null) {
                    title = context.getString(R.string.vehicles);
                    emptyMsg = context.getString(R.string.vehicles_empty_state_body);
                } else {
                    title = "Vehicles";
                    emptyMsg = "You have not added any Vehicles";
                }

                detail = new ProfileDetail(title, emptyMsg, R.drawable.ic_vehicle_disabled);
                detail.setType(ProfileDetail.Types.VEHICLES);
                detail.setMode(mode);

                return detail;

            default:
                throw new IllegalArgumentException("Unknown type");
        }
    }
}
