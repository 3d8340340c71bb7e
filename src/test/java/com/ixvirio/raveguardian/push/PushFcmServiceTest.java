package com.ixvirio.raveguardian.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.mvp.chat.ChatActivity;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;
import com.ixvirio.raveguardian.mvp.timer.TimerActivity;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;
import com.ixvirio.raveguardian.push.notificationTypes.PushProcessorKt;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Pushes delivered as Firebase delivers them: the service created and onMessageReceived called with a RemoteMessage
 * whose data holds the type and the alert ("aps", JSON text). Each type reaches its link of the chain.
 */
public class PushFcmServiceTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private PushFcmService service;

    /** The chat's preferences are a static of the app: a new install starts without what an earlier test left there. */
    @Before
    public void newInstall() {
        ChatSharedPreferences.clearAll(app);
        signIn("5550140001");
        // The sign-in comes first so that the token test finds this user on the server.
        service = Robolectric.setupService(PushFcmService.class);
    }

    /** Job 1: each type posts its notification on its channel, whose tap opens its screen. */
    @Test
    public void eachTypePostsItsNotificationWhoseTapOpensItsScreen() {
        // Arguments: the push type, the channel its notification must use, the text it must show
        // and the screen its tap must open.
        assertPosts("GUARDIAN_ALERT", "com.ixvirio.raveguardian.App", "Severe weather", HomeActivity.class);
        assertPosts("CHAT_REPLY", "com.ixvirio.raveguardian.Chat", "Severe weather", ChatActivity.class);
        // A reply leaves the chat session open and only the close marks it closed, so the reply
        // must come first.
        assertFalse(PushProcessorKt.isChatSessionClosed());
        assertPosts("CHAT_CLOSE", "com.ixvirio.raveguardian.Chat", "Severe weather", ChatActivity.class);
        assertTrue(PushProcessorKt.isChatSessionClosed());

        // Timer pushes are sent with an empty title and body, so each shows its default text: 0
        // reminder, 1 expired, 2 second expiry, 3 archived.
        String[] timer = app.getResources().getStringArray(com.ixvirio.raveguardian.R.array.timer_push_message_default_body);
        assertPosts("TIMER_REMINDER", "com.ixvirio.raveguardian.Timer", timer[0], TimerActivity.class);
        assertPosts("TIMER_EXPIRED", "com.ixvirio.raveguardian.Timer", timer[1], TimerActivity.class);
        // Each timer push also moves the stored timer state: 2 on expiry, 3 on the second expiry,
        // 4 on archive.
        assertEquals(2, TimerStoredData.getTimerState());
        assertPosts("TIMER_EXPIRED2", "com.ixvirio.raveguardian.Timer", timer[2], TimerActivity.class);
        assertEquals(3, TimerStoredData.getTimerState());
        // A closed timer shows the no-guardians message and opens the home screen, not the
        // timer's.
        assertPosts("TIMER_CLOSED", "com.ixvirio.raveguardian.Timer",
                app.getString(com.ixvirio.raveguardian.R.string.timer_no_guardians_msg_official_not_monitoring_alternate), HomeActivity.class);
        assertPosts("TIMER_ARCHIVED", "com.ixvirio.raveguardian.Timer", timer[3], TimerActivity.class);
        assertEquals(4, TimerStoredData.getTimerState());
    }

    /** An unknown type falls through the whole chain, and a timer closed by the dispatcher after it was archived tells nothing. */
    @Test
    public void unknownTypesAndStaleTimerClosesPostNothing() {
        deliver("SOMETHING_NEW", "{\"alert\":{\"title\":\"t\",\"body\":\"b\"}}");
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // The archive comes first; its own notification is cleared so that only what the close
        // posts is counted.
        deliver("TIMER_ARCHIVED", "{\"alert\":{}}");
        notifications.cancelAll();
        deliver("TIMER_CLOSED", "{\"alert\":{}}");
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    /** A push without its alert: a guardian alert has nothing to show, a timer reminder shows its default text. */
    @Test
    public void aPushWithoutItsAlert() {
        // This push has no aps entry at all, unlike the empty alert that assertPosts sends.
        service.onMessageReceived(new RemoteMessage.Builder("rave@fcm.googleapis.com").addData("type", "GUARDIAN_ALERT").build());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        service.onMessageReceived(new RemoteMessage.Builder("rave@fcm.googleapis.com").addData("type", "TIMER_REMINDER").build());
        assertEquals(app.getResources().getStringArray(com.ixvirio.raveguardian.R.array.timer_push_message_default_body)[0],
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
    }

    /** With the home screen in front, a chat reply shows the in-app dialog instead of a notification. */
    @Test
    public void aChatReplyWithTheHomeScreenInFrontShowsTheDialog() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        deliver("CHAT_REPLY", "{\"alert\":{\"title\":\"Campus Safety\",\"body\":\"On our way\"}}");
        // The dialog appears only once the main looper has run.
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.ixvirio.raveguardian.R.id.chatAlertMessage);
        assertEquals("On our way", message.getText().toString());
    }

    /** A new token goes to the server with the device values; a missing one sends nothing. */
    @Test
    public void aNewTokenIsSentWithTheDeviceValues() throws InterruptedException {
        service.onNewToken(null);
        // The upload is not synchronous (the valid token is polled for below), so this fixed wait
        // gives a null token time to send something.
        Thread.sleep(200);
        assertNull(server.user("5550140001").get("deviceValues"));

        service.onNewToken("fcm-token-1");
        // Polls up to 100 times at 50 ms each, about 5 seconds.
        for (int i = 0; i < 100 && server.user("5550140001").get("deviceValues") == null; i++) Thread.sleep(50);
        JsonObject values = server.user("5550140001").getAsJsonObject("deviceValues");
        assertEquals("fcm-token-1", values.get("appDeviceToken").getAsString());
        assertEquals("android", values.get("appOsType").getAsString());
        assertEquals(Build.VERSION.RELEASE, values.get("appOsVersion").getAsString());
    }

    private void assertPosts(String type, String channel, String text, Class<?> opens) {
        // Cleared first so that exactly one notification, this type's, is counted.
        notifications.cancelAll();
        // Timer types get an empty alert, so their default text must show; the others must show
        // the body that was sent.
        boolean withBody = !type.startsWith("TIMER");
        deliver(type, withBody ? "{\"alert\":{\"title\":\"Campus Safety\",\"body\":\"" + text + "\"}}" : "{\"alert\":{\"title\":\"\",\"body\":\"\"}}");
        assertEquals(type, 1, shadowOf(notifications).getAllNotifications().size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(type, channel, posted.getChannelId());
        assertEquals(type, text, shadowOf(posted).getContentText().toString());
        // The tap may start a stack of screens; the last intent is the one in front.
        Intent[] tap = shadowOf(posted.contentIntent).getSavedIntents();
        assertEquals(type, opens.getName(), tap[tap.length - 1].getComponent().getClassName());
        // The channel must exist on the manager, not just be named on the notification.
        assertTrue(type, notifications.getNotificationChannel(channel) != null);
    }

    private void deliver(String type, String aps) {
        service.onMessageReceived(new RemoteMessage.Builder("rave@fcm.googleapis.com").addData("type", type).addData("aps", aps).build());
    }
}
