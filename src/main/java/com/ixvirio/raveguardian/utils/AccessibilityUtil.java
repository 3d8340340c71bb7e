package com.ixvirio.raveguardian.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * Used for accessibility related checks and constants.
 */

public class AccessibilityUtil {

    /**
     * Duration for accessibility enabled apps
     */
    public static final int DURATION_ACCESSIBILITY_ON = 10000;
    /**
     * Duration for accessibility disabled apps
     */
    public static final int DURATION_ACCESSIBILITY_OFF = 6000;

    /**
     * Checks whether accessibility is on or off
     *
     * @param context   of action
     * @return true if it's enabled, false otherwise
     */
    public static boolean isAccessibilityActive(Context context) {
        // getSystemService can return null, so a missing manager is treated as accessibility being
        // off instead of failing.
        AccessibilityManager m = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return m != null && m.isEnabled();
    }
}
