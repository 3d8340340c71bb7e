/*
 * Caches the call directory as one JSON string in a private SharedPreferences file, written by
 * Gson and read back with the same list type. initPrefs must run before any store or retrieve,
 * because those methods use the static preferences directly. clearAll initialises the preferences
 * itself.
 */
package com.ixvirio.raveguardian.mvp.callDirectory.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the call directory last downloaded, for when the server can't be reached.
 */
public class DirectoryStorage {

    private static final String PREFS_KEY = "call_directory_storage";
    private static final String KEY_CALL_DIRECTORY = "key_call_directory";

    private static SharedPreferences sSharedPref;

    /**
     * Only the first context is used; later calls keep the preferences already opened.
     */
    public static void initPrefs(Context context) {
        if (sSharedPref == null) {
            sSharedPref = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        }
    }

    public static void storeCallDirectoryList(List<DirectoryItem> items) {
        // A null list is stored as an empty one, so a later retrieve gives an empty list rather
        // than null.
        List<DirectoryItem> list = items == null ? new ArrayList<>() : items;
        sSharedPref.edit().putString(KEY_CALL_DIRECTORY, new Gson().toJson(list, getType())).apply();
    }

    /**
     * @return the stored directory, null when none is stored
     */
    public static List<DirectoryItem> retrieveCallDirectoryList() {
        return new Gson().fromJson(sSharedPref.getString(KEY_CALL_DIRECTORY, null), getType());
    }

    private static Type getType() {
        return new TypeToken<List<DirectoryItem>>() {
        }.getType();
    }

    /**
     * This empties the whole preferences file, not just the directory key.
     */
    public static void clearAll(Context context) {
        initPrefs(context);
        sSharedPref.edit().clear().apply();
    }
}
