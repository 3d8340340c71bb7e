/*
 * Checks that each change of the system's location providers is forwarded inside the app as a
 * local broadcast. GPS is turned off first, so that only the network provider decides whether any
 * provider is on. A LocalBroadcastManager receiver on the app's action records
 * LocationProviderChangeReceiver.isEnabled for every intent it hears. Turning the network provider
 * on and then off must give true, then false.
 */
package com.ixvirio.raveguardian.mvp.chat.util.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;

import com.ixvirio.raveguardian.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The system's PROVIDERS_CHANGED broadcast, sent to the app's manifest receiver. */
public class LocationProviderChangeReceiverTest extends AppTest {

    /** Job 3: each change of the location providers is passed on inside the app, with whether one is still on. */
    @Test
    public void aProviderChangeIsPassedOnToTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false); // satellites off
        // Idled before the receiver is registered, so the broadcast for the GPS change is not
        // recorded.
        ShadowLooper.idleMainLooper();
        List<Boolean> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(LocationProviderChangeReceiver.isEnabled(intent));
            }
        }, new IntentFilter("com.zentaza.guardianapp.basic_intent"));

        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true); // the system broadcasts each change
        ShadowLooper.idleMainLooper();
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ShadowLooper.idleMainLooper();
        // Exactly two entries, one per change, in the order the changes were made.
        assertEquals(Arrays.asList(true, false), heard);
    }
}
