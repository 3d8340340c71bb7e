/*
 * Drives the alerts inbox through the home screen with Robolectric and checks each action against
 * the user's JSON record held by server. inbox() signs a phone number in, builds HomeActivity,
 * presses the navigation button that shows an unread count and returns once the list holds two
 * rows. message() reads one entry of that user's inbox array, so a test can see the server side
 * change after each tap. Both tests rely on that two-message inbox: the first opens, reads aloud
 * and deletes message 0, and the second swipes, undoes and then lets the undo time run out.
 */
package com.ixvirio.raveguardian.mvp.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.alertDetails.AlertDetailsFragment;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.concurrent.TimeUnit;

/**
 * The assertions read rows through getChildAt, which returns only rows that were laid out, so the
 * screen size decides which rows exist.
 */
@Config(qualifiers = "w360dp-h740dp") // a phone: room for the list below the dashboard buttons
public class AlertsTest extends AppTest {

    /** The inbox lists the server's messages; opening one shows its text, reads it aloud and marks it read; its delete button deletes it. */
    @Test
    public void openingAMessageMarksItRead() throws Exception {
        // The phone number selects the server-side user whose inbox message() reads, and each test
        // uses its own number.
        HomeActivity home = inbox("5550008201");
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Later checks of read and deleted call message() again instead of reading from first.
        JsonObject first = message("5550008201", 0);
        assertEquals(first.get("title").getAsString(), ((TextView) list.getChildAt(0).findViewById(R.id.inboxTitle)).getText().toString());

        // The tap goes to the row's viewForeground child. The details then open in the root_maps
        // container, which the next line checks.
        list.getChildAt(0).findViewById(R.id.viewForeground).performClick();
        waitFor(10, () -> home.getSupportFragmentManager().findFragmentById(R.id.root_maps) instanceof AlertDetailsFragment);
        waitFor(10, () -> message("5550008201", 0).get("read").getAsBoolean());
        // Only the opened message is marked: index 1 stays unread, so the flag is set per message
        // and not for the whole inbox.
        assertFalse(message("5550008201", 1).get("read").getAsBoolean());
        assertEquals(first.get("title").getAsString(), ((TextView) home.findViewById(R.id.alertDetailsBody)).getText().toString());
        // The body reaches the WebView through loadDataWithBaseURL, and the shadow keeps the data
        // of its last call.
        assertEquals(first.get("body").getAsString(), shadowOf((WebView) home.findViewById(R.id.detailsDescriptionText)).getLastLoadDataWithBaseURL().data);

        // The shadow gives the app's most recent TextToSpeech instance. Its OnInitListener is
        // called with SUCCESS by hand before the listen button is pressed.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device's speech engine is ready
        TextView listen = home.findViewById(R.id.listenRecordingButton);
        listen.performClick();
        // While speech runs, the button's label switches to the pause action.
        assertEquals(home.getString(R.string.action_audio_pause), listen.getText().toString());
        // Since the body is spoken in pieces, getLastSpokenText holds only the final piece, so the
        // check is a suffix match.
        assertTrue(first.get("body").getAsString().endsWith(engine.getLastSpokenText())); // read sentence by sentence

        // Deleting from the details screen uses the top bar button. The server then marks message
        // 0 deleted, the adapter drops from 2 items to 1, and the inbox list is on screen again.
        home.findViewById(R.id.topBarDelete).performClick();
        waitFor(10, () -> message("5550008201", 0).get("deleted").getAsBoolean());
        waitFor(10, () -> list.getAdapter().getItemCount() == 1);
        assertTrue(list.isShown());
    }

    /** A swiped message leaves the list at once and comes back on undo; when the undo time runs out the server deletes it. */
    @Test
    public void aSwipedMessageIsDeletedUnlessUndone() throws Exception {
        HomeActivity home = inbox("5550008202");
        RecyclerView list = home.findViewById(R.id.recyclerView);
        AlertsFragment alerts = (AlertsFragment) home.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        // The swipe is simulated by calling the fragment's ItemTouchHelper callback directly with
        // a view holder and a direction, so no touch gesture is involved. LEFT here and RIGHT
        // below both delete.
        alerts.mSwipeToDeleteCallback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // The row leaves the adapter at once, before any server call: 2 items become 1.
        assertEquals(1, list.getAdapter().getItemCount());
        // The undo action sits on a Snackbar that appears later, so the test waits for its view
        // before clicking it. The click puts the message back, and the count returns to 2.
        waitFor(10, () -> home.findViewById(R.id.snackbar_action) != null);
        home.findViewById(R.id.snackbar_action).performClick();
        assertEquals(2, list.getAdapter().getItemCount());

        // The restored row needs a layout pass before position 1 has a view holder.
        waitFor(10, () -> list.findViewHolderForAdapterPosition(1) != null);
        alerts.mSwipeToDeleteCallback.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.RIGHT);
        // Just after the swipe the server still has message 1, because the deletion is deferred.
        assertFalse(message("5550008202", 1).get("deleted").getAsBoolean());
        // Moving the main looper's clock 7 seconds on lets the pending deletion run without a real
        // wait.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        waitFor(10, () -> message("5550008202", 1).get("deleted").getAsBoolean());
        // Only the swiped message goes: message 0, which was swiped and undone earlier, is still
        // on the server, and one row is left.
        assertFalse(message("5550008202", 0).get("deleted").getAsBoolean());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Reads afresh on every call. The index follows the server's order, which the tests expect to
     * match the list order (message 0 is row 0).
     */
    private static JsonObject message(String phone, int index) {
        return server.user(phone).getAsJsonArray("inbox").get(index).getAsJsonObject();
    }

    /** The home screen of a signed-in user on a connected device, with its inbox button pressed. */
    private static HomeActivity inbox(String phone) throws InterruptedException {
        signIn(phone);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup buttons = home.findViewById(R.id.navigationList);
        // The buttons are added after setup, so the loop below must not run until more than one is
        // present.
        waitFor(10, () -> buttons.getChildCount() > 1);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View unread = buttons.getChildAt(i).findViewById(R.id.triangle); // the inbox button's unread count
            // The inbox button is found by its visible unread triangle rather than by position.
            // Any button showing one is clicked, so if two showed a count, both would be pressed.
            if (unread != null && unread.isShown()) buttons.getChildAt(i).performClick();
        }
        waitFor(10, () -> home.findViewById(R.id.recyclerView) != null);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Two rows, because each test user's inbox holds two messages and both tests count on
        // that.
        waitFor(10, () -> list.getChildCount() == 2);
        return home;
    }
}
