/*
 * Ends a chat session when ChatSession reports an active conversation or an active session;
 * otherwise the call only logs. Cleanup calls PushProcessorKt.resetCloseChatSession, closes the
 * session, writes the banner preference to false and clears ChatBanner. It then deletes the
 * app-private chat folder and stops foreground location updates and ChatLocationService.
 * deleteStoredFiles walks the folder depth first so every entry goes before its parent.
 */
package com.ixvirio.raveguardian.mvp.chat.util;

import android.content.Context;

import com.ixvirio.raveguardian.location.chat.ChatForegroundLocationUpdates;
import com.ixvirio.raveguardian.mvp.chat.domain.ChatSession;
import com.ixvirio.raveguardian.mvp.chat.util.location.ChatLocationService;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;
import com.ixvirio.raveguardian.mvp.home.locationUpdatesStates.ChatBanner;
import com.ixvirio.raveguardian.push.notificationTypes.PushProcessorKt;
import com.ixvirio.raveguardian.utils.Logs;

import java.io.File;

import timber.log.Timber;

public class ChatSessionCleanup {

    /**
     * public interface to all chat session cleanup call
     */
    public static void cleanUpSession(Context context) {
        Logs.plantTimber();

        Timber.i("End Session Called");

        ChatSession chatSession = new ChatSession();

        if (chatSession.isConversationActive() || chatSession.isActive()) {

            PushProcessorKt.resetCloseChatSession();

            chatSession.closeSession();

            ChatSharedPreferences.write("com.zentaza.guardianapp.location_banner_visible", false);
            ChatBanner.clear();

            // Remove the files stored for the chat session
            File path = getFileDirectory(context);
            ChatSessionCleanup.deleteStoredFiles(context, path);

            ChatForegroundLocationUpdates.getInstance().stopLocationUpdates(context);
            ChatLocationService.stop(context);
        }
    }

    public static void deleteStoredFiles(Context context, File pathDirectory) {

        // Recurses into the children first because File.delete removes a directory only when it is
        // empty.
        if (pathDirectory.isDirectory()) {
            File[] files = pathDirectory.listFiles();
            for (File f : files) {
                Timber.i("Individual File to be deleted is : %s", f.getName());
                ChatSessionCleanup.deleteStoredFiles(context, f);
            }
        }

        // The two delete attempts sit in separate try blocks, so an exception in one is logged and
        // the other still runs.
        try {
            if (pathDirectory.exists()) {
                Timber.i("Folder (File) Name [DeleteFile] to be deleted : %s", pathDirectory.getName());
                context.deleteFile(ChatSessionCleanup.getFileDirectory(context).getName());
            }
        } catch (Exception e) {
            Timber.e("Folder (File) Name [DeleteFile] to be deleted error: %s", e.getLocalizedMessage());
        }
        try {
            if (pathDirectory.exists()) {
                Timber.i("Folder (File) Name [Delete] to be deleted : %s", pathDirectory.getName());
                pathDirectory.delete();
            }
        } catch (Exception e) {
            Timber.e("Folder (File) Name [Delete] to be deleted error: %s", e.getLocalizedMessage());
        }
    }

    public static File getFileDirectory(Context context) {

        // getDir returns the app-private directory named chat_folder and creates it if it does not
        // exist.
        return context.getDir("chat_folder", Context.MODE_PRIVATE);
    }

}
