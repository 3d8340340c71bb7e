/*
 * Static logging facade that forwards to Timber at the matching priority, with the f variants
 * going to warn level. plantTimber installs a tree that handles warn and error entries by sending
 * only their throwable to Crashlytics. That tree ignores the message and tag and swallows any
 * exception from the reporting call.
 */
package com.ixvirio.raveguardian.utils;

import android.support.annotation.Nullable;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class Logs {

    public static final String TAG = "***";

    public static void log(Throwable throwable) {
        Timber.d(throwable);
    }

    public static void log(@Nullable String message) {
        Timber.d(message);
    }

    public static void d(@Nullable String message) {
        Timber.d(message);
    }

    public static void w(String s) {
        Timber.w(s);
    }

    public static void w(Throwable throwable){
        Timber.w(throwable);
    }

    public static void f(String message, Object ... args){
        Timber.w(message, args);
    }

    public static void e(String string) {
        Timber.e(string);
    }

    public static void i(String string) {
        Timber.i(string);
    }

    public static void e(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void w(Object obj, String s) {
        Timber.w(obj.getClass().getSimpleName(), s);
    }

    public static void w(Object obj, Throwable throwable){
        Timber.w(obj.getClass().getSimpleName(), throwable);
    }

    public static void f(Object obj, String message, Object ... args){
        Timber.w(obj.getClass().getSimpleName(), message, args);
    }

    public static void e(Object obj, String string) {
        Timber.e(obj.getClass().getSimpleName(), string);
    }

    public static void i(Object obj, String string) {
        Timber.i(string, obj.getClass().getSimpleName());
    }

    public static void e(Object obj, Throwable throwable) {
        Timber.e(obj.getClass().getSimpleName(), throwable);
    }

    ///////////////////////////////////
    // Full Release Logs Methods     //
    ///////////////////////////////////

    public static void plantTimber(){
        // Must run at startup before entries can reach Crashlytics; each call plants one more
        // tree.
        Timber.plant(new ReleaseTree());
    }

    public static void e(String s, String s1, Throwable throwable) {
        // The throwable goes first; s is the format string and s1 its single argument.
        Timber.e(throwable, s, s1);
    }

    /**
     * A tree which logs important information for crash reporting.
     */
    private static class ReleaseTree extends Timber.Tree {
        @Override protected void log(int priority, String tag, String message, Throwable t) {
            // Debug and info entries are dropped by this tree.
            if (priority == Log.ERROR || priority == Log.WARN) {
                try {
                    // Only the throwable reaches the crash report, and an exception thrown while
                    // reporting is caught so it does not propagate to the logging caller.
                    Crashlytics.getInstance().core.logException(t);
                } catch (Exception e){
                }
            }
        }
    }

}
