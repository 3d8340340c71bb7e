/*
 * Turns timer pushes into system notifications that open the timer screen, and passes other types
 * to checkNext. For logged-in users it fills in missing text from a default string array chosen by
 * the timer type. It records the timer state for expired, thirty-minute-expired and archived
 * pushes, and stops the timer's foreground location service for the last two. When the user is
 * logged out, handle returns before any check, so no type reaches the next handler.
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

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.mvp.timer.TimerActivity;
import com.ixvirio.raveguardian.mvp.timer.model.TimerState;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;
import com.ixvirio.raveguardian.mvp.timerMap.TimerService;
import com.ixvirio.raveguardian.push.Notifications;
import com.ixvirio.raveguardian.push.data.Alert;
import com.ixvirio.raveguardian.push.data.Notification;
import com.ixvirio.raveguardian.utils.StringUtils;

import timber.log.Timber;

public class TimerChain
        extends Chain {
    private Resources mResources;
    private UserSession mUserSession;

    public TimerChain(Context context) {
        super(context);
        mResources = context.getResources();
        mUserSession = new UserSession(context);
    }

    @Override
    public void handle(@NonNull Notification notification) {
        if (!mUserSession.isLoggedIn()) {
            return;
        }

        if (notification.isTimer()) {
            // This array is indexed 0 to 3 below by timer type, so the resource must hold at least
            // four entries.
            String[] defaultTimerPushMessageArray = mResources.getStringArray(R.array.timer_push_message_default_body);
            // A new Alert is used when the payload has no alert, so the title and body lookups
            // below work on an object either way.
            Alert alert = notification.hasAlert() ? notification.getAlert() : new Alert();
            String title = StringUtils.isNullOrBlank(alert.getTitle()) ? getContext().getString(R.string.app_name) : alert.getTitle();
            String text = alert.getBody();

            if (notification.isTimerReminderThreeMinutesLeft()) {
                if(StringUtils.isNullOrBlank(text)) {
                    text = defaultTimerPushMessageArray[0];
                }
            } else if (notification.isTimerExpired()) {
                if(StringUtils.isNullOrBlank(text)) {
                    text = defaultTimerPushMessageArray[1];
                }
                // Example: a TIMER_EXPIRED push with an empty body shows entry 1 of the default
                // array and stores EXPIRED.
                TimerStoredData.setState(TimerState.EXPIRED);
            } else if (notification.isTimerExpiredAfterThirtyMinutes()) {
                if(StringUtils.isNullOrBlank(text)) {
                    text = defaultTimerPushMessageArray[2];
                }
                TimerStoredData.setState(TimerState.EXPIRED_30_MINUTES);
                stopForegroundLocationService();
            } else if (notification.isTimerArchived()) {
                if(StringUtils.isNullOrBlank(text)) {
                    text = defaultTimerPushMessageArray[3];
                }
                TimerStoredData.setState(TimerState.ARCHIVED);
                stopForegroundLocationService();
            } else {
                // Any other timer type, such as TIMER_CLOSED, keeps its body or falls back to the
                // timer channel name, and changes no stored state.
                if(StringUtils.isNullOrBlank(text)) {
                    text = mResources.getString(R.string.timer_channel_name);
                }
            }

            NotificationCompat.Builder builder = createNotification(title, text);
            openNotification(builder);
        } else {
            checkNext(notification);
        }
    }

    private NotificationCompat.Builder createNotification(String title, String text) {
        // This channel id must match the one created in createNotificationChannel.
        return new NotificationCompat.Builder(getContext(), "com.ixvirio.raveguardian.Timer")
                .setSmallIcon(R.drawable.ic_small_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
    }

    /**
     * Checks login again, then posts nothing if no NotificationManager is available.
     */
    private void openNotification(NotificationCompat.Builder notificationBuilder) {
        if (mUserSession.isLoggedIn()) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getContext());
            Intent openAppIntent = TimerActivity.getStartIntent(getContext());
            Notifications.enableOpenFromNotification(openAppIntent);
            stackBuilder.addNextIntentWithParentStack(openAppIntent);

            // Request code 0 with FLAG_CANCEL_CURRENT means each new timer notification cancels
            // and replaces the previous one's PendingIntent.
            notificationBuilder.setContentIntent(
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT));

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
        // Channels exist only from API 26; creating one that already exists leaves settings the
        // user has changed in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.ixvirio.raveguardian.Timer",
                    mResources.getString(R.string.timer_channel_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            // The values are milliseconds: no delay, buzz 250, pause 250, buzz 250.
            notificationChannel.setVibrationPattern(new long[]{0L, 250L, 250L, 250L});

            getNotificationManager().createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Any exception while stopping the service is logged and swallowed, so the notification is
     * still posted.
     */
    private void stopForegroundLocationService() {
        try {
            TimerService.stopForegroundService(getContext());
        }catch (Exception e){
            Timber.e("Error Stopping location Service from push : %s",e.getLocalizedMessage());
        }
    }
}
