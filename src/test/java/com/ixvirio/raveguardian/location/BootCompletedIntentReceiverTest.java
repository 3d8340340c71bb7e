package com.ixvirio.raveguardian.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;

import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.di.Injection;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The system's boot broadcast, sent to the app's manifest receiver. */
public class BootCompletedIntentReceiverTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Job 3: after a boot the background location updates start again for a signed-in user who allows them. */
    @Test
    public void bootRestartsTheBackgroundUpdates() {
        signIn("5550140201");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        // Broadcast so that the manifest receiver gets it. Idling runs its onReceive.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertTrue(Injection.cases().provideLocationSettings().isBackgroundLocationTrackingEnabled());
        assertFalse(BackgroundLocationUpdates.wasBackgroundLocationStopped());
    }

    /** Without the location permission a quick power-on does not start them, and says why. */
    @Test
    public void withoutPermissionTheUpdatesStayStopped() {
        signIn("5550140202");
        // Location is on but no permission is granted, so the permission is the recorded reason.
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        // The receiver answers this action too, as the stop reason it records shows.
        app.sendBroadcast(new Intent("android.intent.action.QUICKBOOT_POWERON"));
        ShadowLooper.idleMainLooper();
        assertFalse(Injection.cases().provideLocationSettings().isBackgroundLocationTrackingEnabled());
        assertEquals(BackgroundLocationUpdates.BackgroundLocationStatus.STOPPED_REASON_NO_PERMISSION,
                BackgroundLocationUpdates.getStopLocationTrackingReason());
    }
}
