/*
 * Opens the call directory from the home screen's navigation list and checks what a tap on each
 * entry does. For each entry it checks the number dialled, whether a ticket is created at the
 * server, the result the directory hands back, and what is stored locally. openDirectory() signs
 * in and builds HomeActivity through the controller kept in home, then clicks the fourth button.
 * It then builds DirectoryActivity from the intent that click recorded and lays the list out by
 * hand. closeHome() runs that controller through pause, stop and destroy after each test.
 */
package com.ixvirio.raveguardian.mvp.callDirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.mvp.callDirectory.model.DirectoryStorage;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


public class DirectoryTest extends AppTest {

    /**
     * Kept as a controller rather than the activity, so the After method can drive its lifecycle.
     * It is still null if a test failed before building it.
     */
    private ActivityController<HomeActivity> home;

    /** The home screen leaves the app's event bus, as it does when closed, so that no later test reaches it. */
    @After
    public void closeHome() {
        if (home != null) home.pause().stop().destroy();
    }

    /** Campus Police creates tickets: the emergency screen comes first, then the item is triggered and dialled; a plain item next shares no location. */
    @Test
    public void theDirectoryListsAndTriggers() throws Exception {
        DirectoryActivity directory = openDirectory("5550002001");
        // Location access is granted only in this test, after the directory is open and before the
        // tap, so the emergency call can share a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        RecyclerView list = directory.findViewById(R.id.contentRecyclerView);
        // Each row is a ViewGroup whose first child holds the label. Row 0 is the entry that
        // creates tickets.
        assertEquals("Campus Police", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());

        list.getChildAt(0).performClick();
        // Idling the main looper lets work queued on it run before the container's visibility is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, directory.findViewById(R.id.emergency_call_container).getVisibility());
        // Placing the call records a ticketNumber on the user and starts a tel: intent for the
        // entry's number. The directory also sets RESULT_OK as its result.
        directory.findViewById(R.id.emergency_place_call_button).performClick();
        waitFor(() -> server.user("5550002001").has("ticketNumber"));
        waitFor(() -> shadowOf(directory).peekNextStartedActivity() != null);
        assertEquals("tel:5550100100", shadowOf(directory).getNextStartedActivity().getDataString());
        assertEquals(Activity.RESULT_OK, shadowOf(directory).getResultCode());
        // True here marks that this call shares a location.
        assertTrue(shadowOf(directory).getResultIntent().getBooleanExtra("EVENT_EMERGENCY_CALL_LOCATION", false));

        list.getChildAt(1).performClick();
        // The plain item's tap replaces the result. The lookup defaults to true, so a missing
        // extra would fail this check just as a true one would.
        assertFalse(shadowOf(directory).getResultIntent().getBooleanExtra("EVENT_EMERGENCY_CALL_LOCATION", true));
        assertFalse(Injection.cases().provideLocationSettings().isEmergencyLocationTrackingEnabled());
    }

    /** An item without tickets is called at once, opens no ticket; the list is kept for offline use. */
    @Test
    public void aPlainItemIsCalledDirectlyAndTheListIsCached() throws Exception {
        DirectoryActivity directory = openDirectory("5550002002");
        // Three entries were kept by DirectoryStorage once the list loaded.
        assertEquals(3, DirectoryStorage.retrieveCallDirectoryList().size());

        ((RecyclerView) directory.findViewById(R.id.contentRecyclerView)).getChildAt(1).performClick();
        // GONE: a plain item never brings up the emergency screen.
        assertEquals(View.GONE, directory.findViewById(R.id.emergency_call_container).getVisibility());
        waitFor(() -> shadowOf(directory).peekNextStartedActivity() != null);
        assertEquals("tel:5550100200", shadowOf(directory).getNextStartedActivity().getDataString());
        // No ticketNumber for this user, because only entries with tickets open one.
        assertFalse(server.user("5550002002").has("ticketNumber"));
    }

    /** From the home screen's Call Directory button, with the phone permission granted; the list laid out. */
    private DirectoryActivity openDirectory(String phone) throws InterruptedException {
        signIn(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ViewGroup buttons = home.get().findViewById(R.id.navigationList);
        // Waiting for all six buttons also guarantees that index 3 exists.
        waitFor(() -> buttons.getChildCount() == 6);
        // The label is checked before the click, so a change in button order fails here instead of
        // opening another screen.
        assertEquals("Call Directory", ((TextView) buttons.getChildAt(3).findViewById(R.id.item_text)).getText().toString());
        buttons.getChildAt(3).performClick();
        // Robolectric records started intents without launching them, so the intent from the click
        // is fed to a new DirectoryActivity by hand.
        DirectoryActivity directory = Robolectric.buildActivity(DirectoryActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = directory.findViewById(R.id.contentRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // A measure and a layout to 320 by 1000 pixels make the RecyclerView create its row views.
        // Without them getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        return directory;
    }
}
