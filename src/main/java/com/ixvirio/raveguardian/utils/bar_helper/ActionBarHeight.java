/*
 * Reads the action bar height in pixels from the current theme, with a fixed fallback.
 */
package com.ixvirio.raveguardian.utils.bar_helper;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;

import com.ixvirio.raveguardian.R;

public class ActionBarHeight {
    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        // An AppCompatActivity's theme defines the support library's actionBarSize attribute,
        // while other contexts use the framework attribute.
        int actionbarSizeAttr =
                context instanceof AppCompatActivity ?
                        R.attr.actionBarSize : android.R.attr.actionBarSize;

        if (context.getTheme().resolveAttribute(actionbarSizeAttr, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        } else {
            // When the theme does not resolve the attribute, 40 is returned as a raw value with no
            // density scaling.
            return (int) Math.floor(40f);
        }
    }
}
