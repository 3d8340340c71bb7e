/*
 * Picks which push or location permission modal fragment to show for the "1B" variant family,
 * creating a new fragment for each of the four VERSION values and returning null for any other
 * value.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import android.support.v4.app.Fragment;

public class OneBFactory implements IModalFactory {
    @Override
    public Fragment getModalInstance(VERSION version) {
        Fragment fragment = null;
        // A null version makes this switch throw NullPointerException; a VERSION with no case here
        // falls through and returns the null set above.
        switch (version) {
            case PUSH_FIRST:
                fragment = PushModal1B.newInstance();
                break;
            case PUSH_SECOND:
                fragment = PushModal1BB.newInstance();
                break;
            case LOCATION_FIRST:
                fragment = LocationModal1B.newInstance();
                break;
            case LOCATION_SECOND:
                fragment = LocationModal1BB.newInstance();
                break;
        }

        return fragment;
    }
}
