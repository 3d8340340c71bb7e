/*
 * Location callback for sending a location in chat; each result is passed to the superclass only.
 */
package com.ixvirio.raveguardian.mvp.chat.util.location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public class LocationSendChatCallBack extends LocationCallback {

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);

    }
}
