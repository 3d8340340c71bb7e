package com.ixvirio.raveguardian.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;
import com.ixvirio.raveguardian.push.PushFcmService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * Locations in the background: the updates are started as the app starts them, and a fix is delivered as Google Play
 * services delivers it, to the PendingIntent the app registered, carrying a LocationResult.
 */
public class BackgroundLocationTest extends AppTest {

    /**
     * This is static so that the static waitForLocations knows whose locations to count. Each test
     * sets it when signing in.
     */
    private static String phone;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The chat's preferences are a static of the app: a new install starts without what an earlier test left there. */
    @Before
    public void newInstall() {
        ChatSharedPreferences.clearAll(RuntimeEnvironment.getApplication());
    }

    /** The user allowed locations and they are on; the battery is three quarters full. */
    @Before
    public void locationsAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        // The battery broadcast is sticky, as the system's own is. Level 75 of scale 100 reaches
        // the server as 0.75.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 75).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /**
     * Job 2: when the home screen goes to the background the updates start; a fix reaches the server as "dynamic".
     * With no newer fix for 15 minutes, the keep-alive alarm starts the foreground service, whose fix is sent too.
     */
    @Test
    public void aFixDeliveredInTheBackgroundReachesTheServer() throws Exception {
        signIn(phone = "5550140101");
        // Pausing and stopping the home screen is what sends the app to the background.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup().pause().stop();
        assertTrue(Injection.cases().provideLocationSettings().isBackgroundLocationTrackingEnabled());
        deliver(BackgroundReceiver.getPendingIntent(app), fix(51.5007, -0.1246));
        JsonObject sent = waitForLocations(1).get(0).getAsJsonObject();
        assertEquals("dynamic", sent.get("purpose").getAsString());
        assertEquals(51.5007, sent.get("latitude").getAsDouble(), 1e-3);
        assertEquals(0.75, sent.get("batteryLevel").getAsDouble(), 1e-6);

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The next scheduled alarm is the keep-alive. Firing it stands in for the 15 minutes
        // without a newer fix.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundLocationService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, as the system
        // would.
        ForegroundLocationService service = Robolectric.buildService(ForegroundLocationService.class, started).create().startCommand(0, 1).get();
        // The callback is private, so it is reached by reflection to hand over a fix as the fused
        // provider does. Renaming the field breaks this test.
        Field callback = ForegroundLocationService.class.getDeclaredField("locationCallBack");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(service)).onLocationResult(LocationResult.create(Collections.singletonList(fix(51.51, -0.12))));
        assertEquals(51.51, waitForLocations(2).get(1).getAsJsonObject().get("latitude").getAsDouble(), 1e-3);

        home.start(); // back in front, with nothing else that needs them: the background updates stop
        assertFalse(Injection.cases().provideLocationSettings().isBackgroundLocationTrackingEnabled());
    }

    /**
     * Dynamic fixes go only when the user moved (or the last is old); a SEND_LOCATION push asks for one fix, sent as it
     * comes even in place, after which the request is answered; chat fixes are all sent.
     */
    @Test
    public void dynamicSingleAndNonDynamicRules() throws Exception {
        signIn(phone = "5550140102");
        LocationSettings settings = Injection.cases().provideLocationSettings();
        settings.enableLocationTracking();
        BackgroundLocationUpdates.start(app, false);
        deliver(BackgroundReceiver.getPendingIntent(app), fix(40.7000, -74.0000));
        waitForLocations(1);
        // A step of 0.0001 degrees of latitude is about 11 m, too little movement to send.
        deliver(BackgroundReceiver.getPendingIntent(app), fix(40.7001, -74.0000)); // some metres on
        Location older = fix(40.7000, -74.0000);
        // This fix is twenty minutes older than the last sent one, so it is not sent.
        older.setTime(older.getTime() - 20 * 60_000); // a fix older than the last, delivered late
        deliver(BackgroundReceiver.getPendingIntent(app), older);
        deliver(BackgroundReceiver.getPendingIntent(app), fix(40.7300, -74.0000)); // three kilometres on
        // Of the three fixes after the first, only the 0.03-degree move, about 3.3 km, was sent.
        assertEquals(40.73, waitForLocations(2).get(1).getAsJsonObject().get("latitude").getAsDouble(), 1e-3);

        // A SEND_LOCATION data push raises the silent request flag.
        Robolectric.setupService(PushFcmService.class)
                .onMessageReceived(new RemoteMessage.Builder("rave@fcm.googleapis.com").addData("type", "SEND_LOCATION").build());
        assertEquals(true, settings.isSilentPushLocationRequest());
        // This fix is in the same place as the last one sent, yet a requested fix skips the
        // movement rule. Sending it clears the flag.
        deliver(BackgroundReceiverSilent.getPendingIntent(app), fix(40.7300, -74.0000));
        assertEquals(40.73, waitForLocations(3).get(2).getAsJsonObject().get("latitude").getAsDouble(), 1e-3);
        assertEquals(false, settings.isSilentPushLocationRequest());

        // With dynamic tracking off and chat streaming on, two identical fixes are both sent.
        settings.disableLocationTracking();
        settings.setIsChatStreamingEnabled(true);
        deliver(BackgroundReceiver.getPendingIntent(app), fix(40.7300, -74.0000));
        deliver(BackgroundReceiver.getPendingIntent(app), fix(40.7300, -74.0000));
        JsonArray sent = waitForLocations(5);
        assertEquals("chat", sent.get(3).getAsJsonObject().get("purpose").getAsString());
        assertEquals("chat", sent.get(4).getAsJsonObject().get("purpose").getAsString());
    }


    /** As Google Play services does: the registered PendingIntent, filled in with the result's bytes. */
    private void deliver(PendingIntent registered, Location location) throws PendingIntent.CanceledException {
        Intent fillIn = new Intent();
        // The result is written into the extra Google Play services uses, in its serialized form.
        SafeParcelableSerializer.serializeToIntentExtra(LocationResult.create(Collections.singletonList(location)), fillIn,
                "com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES");
        registered.send(app, 0, fillIn);
        // The receiver runs on the main looper. Idling lets it finish before the caller checks the
        // server.
        ShadowLooper.idleMainLooper();
    }

    private static JsonArray waitForLocations(int count) throws InterruptedException {
        // This polls for up to 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && server.user(phone).getAsJsonArray("locations").size() < count; i++) Thread.sleep(50);
        Thread.sleep(100); // one more would have come by now
        JsonArray locations = server.user(phone).getAsJsonArray("locations");
        // Exactly count is required, so a fix that should not have gone fails here.
        assertEquals(count, locations.size());
        return locations;
    }
}
