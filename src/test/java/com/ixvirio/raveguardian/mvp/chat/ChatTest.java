/*
 * Walks the chat feature end to end. The app is launched from SplashActivity and the home screen's
 * Chat button is pressed; each test then picks a category and sends text or a photo, shares
 * location, or has the conversation closed. Replies and closures arrive as pushes handed straight
 * to PushFcmService. Each result is checked on screen, by collecting the texts of visible views
 * with a given id, and in the user's chat record on the server. Work happens both on the main
 * looper and on other threads, so waitAsTimePasses alternates advancing the looper clock with real
 * sleeps. newInstall() resets the chat preferences and the broadcast manager before each test.
 */
package com.ixvirio.raveguardian.mvp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.location.chat.ChatForegroundLocationUpdates;
import com.ixvirio.raveguardian.model.Organization;
import com.ixvirio.raveguardian.mvp.chat.model.ChatTextMessage;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;
import com.ixvirio.raveguardian.mvp.splash.SplashActivity;
import com.ixvirio.raveguardian.push.PushFcmService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The chat, opened from the home screen's Chat button against the server stand-in: the categories, a conversation
 * in one, text messages sent and answered.
 */
public class ChatTest extends AppTest {

    /**
     * The chat's preferences and the local broadcasts (with the receivers of earlier tests' screens) are statics of the
     * app: a new install starts without what an earlier test left there.
     */
    @Before
    public void newInstall() throws ReflectiveOperationException {
        ChatSharedPreferences.clearAll(RuntimeEnvironment.getApplication());
        // LocalBroadcastManager keeps its single instance in the static mInstance field. Setting
        // that field to null by reflection makes the next getInstance build a new manager, so
        // receivers registered by earlier activities are dropped.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    /** Job 1: the Chat button opens the categories the organisation has; a tap on one opens its conversation. */
    @Test
    public void theChatButtonShowsTheCategoriesAndOneOpensTheConversation() throws Exception {
        Activity chat = openChat("5550120001");
        // The categories are the visible simple_text_item texts, in the order they are laid out.
        assertEquals(Arrays.asList("Suspicious Activity", "Medical", "Other"), texts(chat, R.id.simple_text_item));

        // find() picks the label by its text, and click() then climbs to the ancestor that holds
        // the click listener.
        click(find(chat.getWindow().getDecorView(), "Medical"));
        assertEquals("Medical", ((TextView) chat.findViewById(R.id.topBarTitle)).getText().toString());
        // The conversation screen shows its input box, and chatRecyclerView is no longer in the
        // hierarchy.
        assertTrue(chat.findViewById(R.id.sendMessageEditText).isShown());
        assertNull(chat.findViewById(R.id.chatRecyclerView));
    }

    /** A conversation that is open at the server opens straight into its messages. */
    @Test
    public void anOpenConversationSkipsTheCategories() throws Exception {
        signIn("5550120002");
        // The conversation is opened at the server before the app starts, by posting directly
        // through the API under category 203. openChat(null) then uses the sign-in done just
        // above.
        Injection.net().provideChatApiWithToken().postChatMessageText(203, new ChatTextMessage("Lost keys", false, 1L)).blockingAwait();
        Activity chat = openChat(null);
        assertTrue(chat.findViewById(R.id.sendMessageEditText).isShown());
        assertNull(chat.findViewById(R.id.chatRecyclerView));
    }

    /** Job 2: a typed message is posted in the category picked and listed; the answer appears when its push comes. */
    @Test
    public void aTypedMessageIsPostedListedAndAnswered() throws Exception {
        Activity chat = openConversation("5550120003", "Medical");
        send(chat, "Someone fainted");
        JsonArray stored = messagesAt("5550120003");
        assertEquals("Someone fainted", stored.get(0).getAsJsonObject().get("message").getAsString());
        // The category travels with the message: picking "Medical" stores categoryId 202 on the
        // user's chat.
        assertEquals(202, server.user("5550120003").getAsJsonObject("chat").get("categoryId").getAsInt());
        assertEquals(Arrays.asList("Someone fainted"), texts(chat, R.id.chatMessageTextView));

        push("CHAT_REPLY");
        // The reply is read from the user's stored messages at index 1, after the sent one, so its
        // wording is not fixed in this test.
        String reply = stored.get(1).getAsJsonObject().get("message").getAsString();
        waitAsTimePasses(() -> texts(chat, R.id.chatMessageTextView).contains(reply));
        assertEquals(Arrays.asList("Someone fainted", reply), texts(chat, R.id.chatMessageTextView));
    }

    /** An empty message is not sent; one the server refuses is marked, and its tap puts it back to be sent again. */
    @Test
    public void anEmptyMessageIsNotSentAndARefusedOneIsRetried() throws Exception {
        Activity chat = openConversation("5550120004", "Medical");
        // Three spaces count as empty: nothing reaches the server and no bubble is listed.
        send(chat, "   ");
        assertEquals(0, messagesAt("5550120004").size());
        assertEquals(new ArrayList<>(), texts(chat, R.id.chatMessageTextView));

        Injection.net().provideApiWithToken().setOrganization(new Organization(2)).blockingGet(); // no "Medical" there
        // This post fails at the server. The bubble stays, with the upload error shown in its
        // timestamp view and an error icon beside it.
        send(chat, "Help");
        waitAsTimePasses(() -> texts(chat, R.id.chatMessageTimestamp).contains(chat.getString(R.string.chat_message_upload_error)));
        assertEquals(0, messagesAt("5550120004").size());
        View error = chat.findViewById(R.id.chatMessageErrorImageView);
        assertTrue(error.isShown());

        // Tapping the error icon removes the failed bubble and puts its text back in the input
        // box, ready to be sent again.
        click(error);
        assertEquals(new ArrayList<>(), texts(chat, R.id.chatMessageTextView));
        TextView box = chat.findViewById(R.id.sendMessageEditText);
        assertEquals("Help", box.getText().toString());
        // Back in organisation 1 the same text is accepted, and it is stored as the user's first
        // message.
        Injection.net().provideApiWithToken().setOrganization(new Organization(1)).blockingGet();
        click(chat.findViewById(R.id.sendMessageButton));
        waitAsTimePasses(() -> messagesAt("5550120004").size() > 0);
        assertEquals("Help", messagesAt("5550120004").get(0).getAsJsonObject().get("message").getAsString());
    }

    /**
     * Job 5: the dispatcher closes the conversation and its push comes: the user is told (no stream, so no "sharing
     * ended" line) and acknowledges the end; the categories come back, and one starts a new conversation.
     */
    @Test
    public void theDispatcherClosingTheConversationEndsTheSession() throws Exception {
        Activity chat = openConversation("5550120005", "Other");
        send(chat, "Is the library open?");
        // The conversation is closed at the server before the push, so the app's handling of
        // CHAT_CLOSE finds it already closed.
        server.closeChat("5550120005");
        push("CHAT_CLOSE");
        waitAsTimePasses(() -> chat.findViewById(R.id.acknowledgeContainer).isShown());
        assertEquals(chat.getString(R.string.chat_message_session_ended_body_acknowledge),
                ((TextView) chat.findViewById(R.id.acknowledgeSessionEndTextView)).getText().toString());
        assertEquals(0, texts(chat, R.id.chatMessageLocationStreamEndTextView).size());

        // Acknowledging opens a dialog, and its positive button takes the chat back to the
        // category list.
        click(chat.findViewById(R.id.acknowledgeButton));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(chat.getString(R.string.chat_message_session_ended_body), ((TextView) dialog.findViewById(R.id.chatAlertMessage)).getText().toString());
        click(dialog.findViewById(R.id.chatAlertPositiveActionButton));
        assertEquals(Arrays.asList("Suspicious Activity", "Medical", "Other"), texts(chat, R.id.simple_text_item));

        click(find(chat.getWindow().getDecorView(), "Medical"));
        send(chat, "Lost my phone");
        push("CHAT_REPLY");
        waitAsTimePasses(() -> texts(chat, R.id.chatMessageTextView).size() > 1);
        // The reply echoes the category and the text, so it shows the new message went under
        // Medical and not under the closed Other conversation.
        assertEquals(Arrays.asList("Lost my phone", "Medical: we have your message \"Lost my phone\" and are looking into it."),
                texts(chat, R.id.chatMessageTextView));
        assertFalse(chat.findViewById(R.id.acknowledgeContainer).isShown());
    }

    /** Job 3: a photo picked from the gallery is compressed, shown with a text box, uploaded to the end, listed and zoomed. */
    @Test
    public void aPickedPhotoIsUploadedListedAndZoomable() throws Exception {
        Activity chat = openConversation("5550120006", "Suspicious Activity");
        // The data directory gets 1 << 20 (1,048,576) blocks in total, free and available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20); // room for the compressed copy
        File picture = new File(chat.getCacheDir(), "scene.jpg");
        // A 2000 by 2000 single-colour JPEG is written to the cache directory to play the picture
        // chosen in the gallery.
        Bitmap big = Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888);
        new Canvas(big).drawColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            big.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(chat.findViewById(R.id.takePhotoButton));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.chatLaunchPhotoGalleryTextView));
        // The gallery option starts ACTION_PICK for a result. receiveResult answers it with the
        // file's Uri, as a gallery app would.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload dialog appears only once the picture is processed, and its preview drawable
        // being set marks that point.
        waitAsTimePasses(() -> ShadowDialog.getLatestDialog().findViewById(R.id.chatImageUploadImageView) != null
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.chatImageUploadImageView)).getDrawable() != null);
        View upload = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) upload.findViewById(R.id.chatImageInputEditText)).setText("Broken window");
        click(upload.findViewById(R.id.sendButton));

        // Two stored entries and an enabled send button together mark the upload as finished.
        waitAsTimePasses(() -> messagesAt("5550120006").size() == 2 && chat.findViewById(R.id.sendMessageButton).isEnabled());
        JsonObject sent = messagesAt("5550120006").get(0).getAsJsonObject();
        assertEquals("Broken window", sent.get("message").getAsString());
        // The upload is checked as the server serves it: imageUrl is opened like any URL and
        // decoded. The original was 2000 pixels wide.
        try (InputStream in = new URL(sent.get("imageUrl").getAsString()).openStream()) {
            Bitmap uploaded = android.graphics.BitmapFactory.decodeStream(in);
            assertEquals(1000, uploaded.getWidth()); // compressed: decoded at half size
        }
        waitAsTimePasses(() -> texts(chat, R.id.chatMessageTextView).contains("Broken window"));
        ImageView listed = chat.findViewById(R.id.chatMessageImageView);
        // The listed image loads asynchronously, so its drawable is awaited before the tap that
        // opens the enlarged view.
        waitAsTimePasses(() -> listed.getDrawable() != null);
        click(listed);
        ImageView zoomed = ShadowDialog.getLatestDialog().findViewById(R.id.chatImageViewEnlarge);
        assertTrue(zoomed.getDrawable() != null);
    }

    /** Job 4: without location access nothing is shared; with it the location streams to the server under the banner until the chat ends. */
    @Test
    public void theLocationStreamsWithTheBannerUntilTheChatEnds() throws Exception {
        Activity chat = openConversation("5550120007", "Other");
        send(chat, "Someone is following me");
        click(chat.findViewById(R.id.shareLocationButton));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.chatSendLocationOnceParentView));
        // Without the location permissions, choosing to send the location once shows a dialog
        // carrying the not-allowed text, and find() on its decor view returns that view.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.chat_new_message_location_not_allowed_body)) != null);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(chat.findViewById(R.id.shareLocationButton));
        // After the grant, choosing the stream adds the banner and exactly one stream-begin line.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.chatSendLocationStreamParentView));
        waitAsTimePasses(() -> chat.findViewById(R.id.chatLocationBannerParent) != null);
        assertTrue(chat.findViewById(R.id.chatLocationBannerParent).isShown());
        assertEquals(1, texts(chat, R.id.chatMessageLocationStreamBeginTextView).size());

        // the device delivers a fix to the stream's callback
        Field stream = ChatForegroundLocationUpdates.class.getDeclaredField("locationCallback");
        // locationCallback is a private field of the ChatForegroundLocationUpdates singleton. It
        // is read by reflection and given one reading at latitude 40.003, as the location provider
        // would deliver it.
        stream.setAccessible(true);
        ((LocationCallback) stream.get(ChatForegroundLocationUpdates.getInstance())).onLocationResult(LocationResult.create(Collections.singletonList(fix(40.003, -75.004))));
        waitAsTimePasses(() -> server.user("5550120007").getAsJsonArray("locations").size() > 0);
        JsonObject shared = server.user("5550120007").getAsJsonArray("locations").get(0).getAsJsonObject();
        // The reading is stored on the user with purpose "chat", and the latitude is compared
        // within 1e-6.
        assertEquals("chat", shared.get("purpose").getAsString());
        assertEquals(40.003, shared.get("latitude").getAsDouble(), 1e-6);

        server.closeChat("5550120007");
        push("CHAT_CLOSE");
        waitAsTimePasses(() -> chat.findViewById(R.id.acknowledgeContainer).isShown());
        // After the close the singleton no longer holds a callback, the banner has left the
        // hierarchy, and one stream-end line is listed.
        assertNull(stream.get(ChatForegroundLocationUpdates.getInstance()));
        assertNull(chat.findViewById(R.id.chatLocationBannerParent));
        assertEquals(1, texts(chat, R.id.chatMessageLocationStreamEndTextView).size());
    }

    /** A push as Firebase delivers it while the chat is on screen. */
    private static void push(String type) {
        // setupService creates the service and runs its onCreate. onMessageReceived is then called
        // directly: the type data picks CHAT_REPLY or CHAT_CLOSE, and aps carries the alert as a
        // JSON string.
        Robolectric.setupService(PushFcmService.class).onMessageReceived(new RemoteMessage.Builder("rave@fcm.googleapis.com")
                .addData("type", type).addData("aps", "{\"alert\":{\"title\":\"Campus Safety\",\"body\":\"New reply\"}}").build());
    }

    /**
     * Opens the chat and taps the named category, so the test starts in a new conversation under
     * it.
     */
    private static Activity openConversation(String phone, String category) throws Exception {
        Activity chat = openChat(phone);
        click(find(chat.getWindow().getDecorView(), category));
        return chat;
    }

    /** Launches the app as the launcher does, online, for a user signed in (phone) and presses the Chat button. */
    private static Activity openChat(String phone) throws Exception {
        // A null phone skips signIn, for a test that signed in before the launch.
        if (phone != null) signIn(phone);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Thread.sleep(2500); // the splash waits two seconds on the computation scheduler
        // Idling the main looper after the sleep runs what the splash posted, and the home
        // screen's intent is then recorded.
        ShadowLooper.idleMainLooper();
        Activity home = open(shadowOf(app).getNextStartedActivity());
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The loop above drained any other intents from the launch, so the next started activity
        // read is the one the Chat click starts.
        click(find(home.getWindow().getDecorView(), "Chat"));
        Activity chat = open(shadowOf(app).getNextStartedActivity());
        // Either view marks the chat as ready: the category list or a conversation's input box.
        waitAsTimePasses(() -> chat.findViewById(R.id.chatRecyclerView) != null || chat.findViewById(R.id.sendMessageEditText) != null);
        return chat;
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // An intent without a component is resolved through the package manager, so the same path
        // builds both explicit and implicit launches.
        if (intent.getComponent() == null) intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void send(Activity chat, String text) throws InterruptedException {
        TextView box = chat.findViewById(R.id.sendMessageEditText);
        box.setText(text);
        click(chat.findViewById(R.id.sendMessageButton));
        // An empty box and a clickable button mark the send as handled. For "   " this holds even
        // though nothing is posted.
        waitAsTimePasses(() -> box.getText().length() == 0 && chat.findViewById(R.id.sendMessageButton).isClickable());
    }

    private static JsonArray messagesAt(String phone) {
        // The user's chat messages at the server, in the order they were posted.
        return server.user(phone).getAsJsonObject("chat").getAsJsonArray("messages");
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        // Depth-first search for the first TextView whose text has exactly the given characters.
        // It returns null if none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        // A view that is GONE or INVISIBLE hides its whole subtree, so bubbles in a hidden list
        // are not counted.
        if (view.getVisibility() != View.VISIBLE) return;
        // Every view with the id must be a TextView, since it is cast without a check.
        if (view.getId() == id) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, texts);
        }
    }

    private static void waitAsTimePasses(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms looper time plus a 50 ms sleep, about 5 seconds each way. If
        // the condition never holds it returns quietly, and the next assertion fails instead.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the clock goes on: Picasso's dispatcher delays its batches
            Thread.sleep(50);
        }
    }
}
