package com.ixvirio.raveguardian.mvp.emergencyCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonObject;
import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.location.EmergencyForegroundLocationService;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * The home screen's Emergency Call: posting, dialling, location sharing and its end.
 */
public class EmergencyCallTest extends AppTest {

    /**
     * Kept so the screen can be closed after each test.
     */
    private ActivityController<HomeActivity> home;

    /** The home screen leaves the app's event bus, as it does when closed, so that no later test reaches it. */
    @After
    public void closeHome() {
        if (home != null) home.pause().stop().destroy();
    }

    /** The home screen's Emergency Call: posted, dialled, the location shared until the user stops the countdown. */
    @Test
    public void theCallIsPostedDialledAndTheLocationShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Dialling and location sharing both need their permissions granted.
        Activity home = confirmationScreen("5550003001", Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home.findViewById(R.id.emergency_place_call_button).performClick();
        // The call is posted to the server before the number is dialled.
        waitFor(() -> server.user("5550003001").getAsJsonArray("panicCalls").size() == 1);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("tel:5550100911", shadowOf(app).getNextStartedActivity().getDataString());

        // the system starts the location service; the device delivers a fix to its callback
        EmergencyForegroundLocationService service = Robolectric.buildService(EmergencyForegroundLocationService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // The countdown runs while the location is shared.
        assertTrue(EmergencyCallCountDownTimer.isEmergencyTimerRunning(app));
        // This service's field is spelt "locationCallBack", unlike the chat stream's.
        Field callback = EmergencyForegroundLocationService.class.getDeclaredField("locationCallBack");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(service)).onLocationResult(LocationResult.create(Collections.singletonList(fix(40.001, -75.002))));
        waitFor(() -> server.user("5550003001").getAsJsonArray("locations").size() == 1);
        JsonObject shared = server.user("5550003001").getAsJsonArray("locations").get(0).getAsJsonObject();
        assertEquals("panic", shared.get("purpose").getAsString());
        assertEquals(40.001, shared.get("latitude").getAsDouble(), 1e-6);

        // the user stops sharing from the top bar: the countdown is cancelled
        home.findViewById(R.id.yellow_bar_close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that confirming posts.
        ShadowLooper.idleMainLooper();
        assertFalse(EmergencyCallCountDownTimer.isEmergencyTimerRunning(app));
    }

    /** The dispatcher closes the ticket: the home screen's poll sees it and stops the location sharing. */
    @Test
    public void aClosedTicketStopsTheSharing() throws Exception {
        Activity home = confirmationScreen("5550003003", Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home.findViewById(R.id.emergency_place_call_button).performClick();
        waitFor(() -> EmergencyCallCountDownTimer.isEmergencyTimerRunning(home));
        server.closeTicket("5550003003");
        // The stop comes only from the home screen's poll, hence the longer bound of 12.
        waitFor(12, () -> !EmergencyCallCountDownTimer.isEmergencyTimerRunning(home));
    }

    /** Without the location permission nothing is offered to share; cancelling posts nothing and asks for the permission. */
    @Test
    public void cancellingWithoutLocationPostsNothing() throws Exception {
        Activity home = confirmationScreen("5550003002", Manifest.permission.CALL_PHONE);
        // Without location permission the sharing section is GONE.
        assertEquals(View.GONE, home.findViewById(R.id.emergency_location_sharing).getVisibility());
        home.findViewById(R.id.emergency_cancel_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EmergencyCallActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default tells an absent extra from type 1.
        assertEquals(1, next.getIntExtra("EXTRA_DIALOG_TYPE", -1));
        assertEquals(0, server.user("5550003002").getAsJsonArray("panicCalls").size());
        // Cancelling posts no call and opens no ticket.
        assertFalse(server.user("5550003002").has("ticketNumber"));
    }

    /** The home screen with the permissions given, after a tap on its first button (Emergency Call). */
    private Activity confirmationScreen(String phone, String... permissions) throws InterruptedException {
        signIn(phone);
        // Granted before the home screen is built, so it sees them from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ViewGroup buttons = home.get().findViewById(R.id.navigationList);
        // The navigation buttons are added asynchronously.
        waitFor(() -> buttons.getChildCount() > 0);
        assertEquals("Emergency Call", ((TextView) buttons.getChildAt(0).findViewById(R.id.item_text)).getText().toString());
        buttons.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        return home.get();
    }
}
