/*
 * Stand-in for Appsee (session-analytics service, not served by any registry and not rebuilt): the calls run and
 * nothing is recorded or sent.
 */
package com.appsee;

public class Appsee {

    public static void addScreenAction(String action) {
    }

    public static void setUserId(String userId) {
    }
}
