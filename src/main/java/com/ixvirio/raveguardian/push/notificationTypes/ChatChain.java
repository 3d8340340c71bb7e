/*
 * Handles chat reply and chat close pushes in the notification chain and passes every other type
 * to checkNext. For a chat push it takes the title and body from the alert when there is one,
 * falling back to the app name. It then picks one delivery path from the app's state: a flag
 * broadcast when the chat screen is visible, a broadcast carrying the text when the app is active
 * elsewhere, or a system notification in the background. The last two paths also stop shared
 * location when a session is closed while the location banner is showing.
 */
package com.ixvirio.raveguardian.push.notificationTypes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.location.chat.ChatForegroundLocationUpdates;
import com.ixvirio.raveguardian.mvp.chat.ChatActivity;
import com.ixvirio.raveguardian.mvp.chat.ChatLifecycleObserver;
import com.ixvirio.raveguardian.mvp.chat.domain.ChatSession;
import com.ixvirio.raveguardian.mvp.chat.util.lifecycle.GuardianLifecycleObserver;
import com.ixvirio.raveguardian.mvp.chat.util.location.ChatLocationService;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;
import com.ixvirio.raveguardian.push.Notifications;
import com.ixvirio.raveguardian.push.data.Alert;
import com.ixvirio.raveguardian.push.data.Notification;

import java.util.ArrayList;

public class ChatChain
        extends Chain {
    /**
     * Cached once in the constructor for the channel name lookup.
     */
    private Resources guardianResources;

    public ChatChain(Context context) {
        super(context);
        guardianResources = getContext()
                .getResources();
    }

    @Override
    public void handle(@NonNull Notification notification) {
        if (notification.isChatNewMessageAlert() || notification.isChatCloseSessionAlert()) {
            // The session is closed before any delivery path is chosen, so this runs even while
            // the chat screen is open.
            if (notification.isChatCloseSessionAlert()) {
                PushProcessorKt.closeChatSession();
            }
            // Both start as the app name, so a push without an alert still shows readable text.
            String title = getContext().getString(R.string.app_name), text = title;
            if (notification.hasAlert()) {
                Alert alert = notification.getAlert();
                title = alert.getTitle();
                text = alert.getBody();
            }
            // Built on every path but posted only in the background branch.
            NotificationCompat.Builder builder = createNotification(title, text);
            if (ChatLifecycleObserver.isVisible()) {
                // Only a flag is broadcast here, and location sharing is not touched on this path.
                broadcastMessageData();
            } else if (GuardianLifecycleObserver.isAppActive()) {
                manageLocationService(notification);
                broadcastMessageData(title, text, notification.isChatCloseSessionAlert() ? "CHAT_CLOSE" : "CHAT_REPLY");
            } else {
                manageLocationService(notification);
                openNotification(builder);
            }
        } else {
            checkNext(notification);
        }
    }

    /**
     * The channel id must equal the one created in createNotificationChannel, so that on Android 8
     * and later the notification lands in that channel.
     */
    private NotificationCompat.Builder createNotification(String title, String text) {
        return new NotificationCompat.Builder(getContext(), "com.ixvirio.raveguardian.Chat")
                .setSmallIcon(R.drawable.ic_small_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
    }

    /**
     * Posts nothing when the user is logged out or no NotificationManager is available.
     */
    private void openNotification(NotificationCompat.Builder notificationBuilder) {
        UserSession userSession = new UserSession(getContext());
        if (userSession.isLoggedIn()) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getContext());
            Intent openAppIntent = ChatActivity.getStartIntent(getContext());
            Notifications.enableOpenFromNotification(openAppIntent);
            stackBuilder.addNextIntentWithParentStack(openAppIntent);

            // The current time cast to int is the request code, so each chat notification usually
            // gets its own PendingIntent instead of cancelling the previous one through
            // FLAG_CANCEL_CURRENT.
            notificationBuilder.setContentIntent(
                    stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_CANCEL_CURRENT));

            if (getNotificationManager() == null) {
                return;
            }
            createNotificationChannel();
            getNotificationManager().notify(getId(), notificationBuilder.build());
        }
    }

    private void createNotificationChannel() {
        if (getNotificationManager() == null) {
            return;
        }
        // Channels exist only from API 26; on older versions the builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.ixvirio.raveguardian.Chat",
                    guardianResources.getString(R.string.chat_channel_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            // The values are milliseconds: no delay, buzz 250, pause 250, buzz 250.
            notificationChannel.setVibrationPattern(new long[]{0L, 250L, 250L, 250L});

            getNotificationManager().createNotificationChannel(notificationChannel);
        }
    }

    private void broadcastMessageData() {
        Intent intent = new Intent("com.zentaza.guardianapp.basic_intent");
        intent.putExtra("new_chat_push_message", true);
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(intent);
    }

    /**
     * Sends the title, text and type, CHAT_CLOSE or CHAT_REPLY, as a three-item list in that
     * order, so receivers must read it by position.
     */
    private void broadcastMessageData(String messageTitle, String messageText, String type) {
        Intent intent = new Intent("notifications_update");
        ArrayList<String> items = new ArrayList<>();
        items.add(messageTitle);
        items.add(messageText);
        items.add(type);
        intent.putStringArrayListExtra("new_chat_push_message", items);
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(intent);
    }

    /**
     * Acts only while the location banner flag is stored as true. A close push records that
     * sharing was closed via push, clears the flag, and stops both the location service and the
     * foreground updates. A reply push records false.
     */
    private void manageLocationService(Notification notification) {
        //RCV closes the session while location is being shared
        if(!ChatSharedPreferences.read("com.zentaza.guardianapp.location_banner_visible",false)){
            return;
        }
        ChatSession chatSession = new ChatSession();
        if (notification.isChatCloseSessionAlert()) {
            chatSession.wasLocationSharingClosedViaPush(true);
            ChatSharedPreferences.write("com.zentaza.guardianapp.location_banner_visible", false);
            ChatLocationService.stop(getContext());
            ChatForegroundLocationUpdates.getInstance()
                    .stopLocationUpdates(getContext());
        } else {
            chatSession.wasLocationSharingClosedViaPush(false);
        }
    }
}
