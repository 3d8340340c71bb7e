/*
 * Stand-in for Appsee (session-analytics service, not served by any registry and not rebuilt): the calls run and
 * nothing is recorded or sent.
 */
package com.appsee;

import android.view.View;

public class Appsee {

    public static void start() {
    }

    public static void addEvent(String eventName) {
    }

    public static void markViewAsSensitive(View view) {
    }

    public static void unmarkViewAsSensitive(View view) {
    }

    public static void addScreenAction(String action) {
    }

    public static void setUserId(String userId) {
    }
}
