/*
 * Wraps one app-wide SharedPreferences file named after the package, held in a static field.
 * initPrefs must run before any read or write, since every method uses that field directly.
 * Primitives map to native preference types, other objects are stored as Gson JSON strings and
 * byte arrays as Base64 strings; every write uses apply, so it returns before the value reaches
 * disk.
 */
package com.ixvirio.raveguardian.mvp.chat.util.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.ixvirio.raveguardian.mvp.chat.util.ChatSessionCleanup;

import java.lang.reflect.Type;

public class ChatSharedPreferences {
    private static SharedPreferences sSharedPref;

    public static void initPrefs(Context context) {
        // Only the first call opens the file; later calls keep the first instance whatever context
        // they pass.
        if (sSharedPref == null) {
            sSharedPref = context.getSharedPreferences(
                    context.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    public static void write(String key, String value) {
        sSharedPref.edit().putString(key, value).apply();
    }

    /**
     * A String argument still picks the String overload, so only non-String objects go through
     * Gson here.
     */
    public static <T> void write(String key, T items) {
        String json = new Gson().toJson(items);
        sSharedPref.edit().putString(key, json).apply();
    }

    public static void write(String key, boolean value) {
        sSharedPref.edit().putBoolean(key, value).apply();
    }

    public static void write(String key, int value) {
        sSharedPref.edit().putInt(key, value).apply();
    }

    public static void write(String key, long value) {
        sSharedPref.edit().putLong(key, value).apply();
    }

    public static void write(String key, float value) {
        sSharedPref.edit().putFloat(key, value).apply();
    }

    public static void write(String key, byte[] value) {
        write(key, Base64.encodeToString(value, Base64.DEFAULT));
    }

    public static String read(String key, String defaultValue) {
        return sSharedPref.getString(key, defaultValue);
    }

    /**
     * The target type is taken from defaultValue's runtime class, so defaultValue must not be null
     * and generic element types such as those of a List are lost.
     */
    public static <T> T read(String key, T defaultValue) {
        String response;
        response = sSharedPref.getString(key, null);
        if (response == null) {
            return defaultValue;
        }
        return new Gson().fromJson(response, (Type) defaultValue.getClass());
    }

    public static boolean read(String key, boolean defaultValue) {
        return sSharedPref.getBoolean(key, defaultValue);
    }

    public static int read(String key, int defaultValue) {
        return sSharedPref.getInt(key, defaultValue);
    }

    public static long read(String key, long defaultValue) {
        return sSharedPref.getLong(key, defaultValue);
    }

    public static float read(String key, float defaultValue) {
        return sSharedPref.getFloat(key, defaultValue);
    }

    public static byte[] read(String key, byte[] defaultValue) {
        // An empty default is passed on as an empty string instead of being encoded, and the
        // stored Base64 text is decoded back into bytes.
        String previous = defaultValue.length == 0 ? "" : Base64.encodeToString(defaultValue, Base64.DEFAULT);
        return Base64.decode(read(key, previous), Base64.DEFAULT);
    }

    public static void clearOnlyThisValue(String key) {
        sSharedPref.edit().remove(key).apply();
    }

    /**
     * Runs the session cleanup first, then removes every key in this file, including keys not
     * written by the chat code.
     */
    public static void clearAll(Context context) {
        ChatSessionCleanup.cleanUpSession(context);
        sSharedPref.edit().clear().apply();
    }
}
