/*
 * Picks which push or location permission modal fragment to show for the "1A" variant family,
 * creating a new fragment for each of the four VERSION values and returning null for any other
 * value.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import android.support.v4.app.Fragment;

public class OneAFactory implements IModalFactory {
    @Override
    public Fragment getModalInstance(VERSION version) {
        Fragment fragment = null;
        // A null version makes this switch throw NullPointerException; a VERSION with no case here
        // falls through and returns the null set above.
        switch (version) {
            case PUSH_FIRST:
                fragment = PushModal1A.newInstance();
                break;
            case PUSH_SECOND:
                fragment = PushModal1AA.newInstance();
                break;
            case LOCATION_FIRST:
                fragment = LocationModal1A.newInstance();
                break;
            case LOCATION_SECOND:
                fragment = LocationModal1AA.newInstance();
                break;
        }

        return fragment;
    }
}
