/*
 * A button whose enabled state follows network availability, as reported by NetworkChecker for its
 * context whenever updateEnabledState is called.
 */
package com.zentaza.raveandroidlibrary.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import library.network.util.connectivity.NetworkChecker;

public class RaveButton extends androidx.appcompat.widget.AppCompatButton {
    public RaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Connectivity is read once per call, so the button reflects the network only as of the last
     * call.
     */
    public void updateEnabledState() {
        if (NetworkChecker.isNetworkAvailable(getContext())) {
            setEnabled(true);
        } else {
            setEnabled(false);
        }
    }
}
