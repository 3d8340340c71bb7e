/*
 * Declares a factory that returns the dialog fragment for one of four variants, two for
 * notifications and two for location.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

import android.support.v4.app.Fragment;

public interface IModalFactory {

    public static enum VERSION {
        PUSH_FIRST,
        PUSH_SECOND,
        LOCATION_FIRST,
        LOCATION_SECOND
    }

    Fragment getModalInstance(VERSION v);
}
