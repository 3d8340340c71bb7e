package com.ixvirio.raveguardian.utils.logging;

import android.content.Context;
import android.view.View;

import com.appsee.Appsee;

/**
 * The app's session analytics (Appsee): the recorded session, the events the user triggers, and the views whose
 * content stays out of the recording.
 */
public final class Analytics {

    private Analytics() {
    }

    /**
     * Starts recording the session; called by the first screen.
     */
    public static void start(Context context) {
        Appsee.start();
    }

    /**
     * Records each of the named events.
     */
    public static void trigger(String... events) {
        for (String event : events) {
            Appsee.addEvent(event);
        }
    }

    /**
     * Keeps the view's content (personal data) out of the recording.
     */
    public static void hideSensitiveView(View view) {
        Appsee.markViewAsSensitive(view);
    }

    public static void hideSensitiveViews(View... views) {
        for (View view : views) {
            hideSensitiveView(view);
        }
    }

    /**
     * Lets the view's content be recorded again.
     */
    public static void showSensitiveView(View view) {
        Appsee.unmarkViewAsSensitive(view);
    }
}
