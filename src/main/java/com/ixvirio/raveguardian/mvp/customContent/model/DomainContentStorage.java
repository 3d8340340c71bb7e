/*
 * Caches the custom content as one JSON string in a private SharedPreferences file, written by
 * Gson and read back with the same list type. initPrefs must run before any store or retrieve,
 * because those methods use the static preferences directly. clearAll initialises the preferences
 * itself.
 */
package com.ixvirio.raveguardian.mvp.customContent.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the custom content last downloaded, for when the server can't be reached.
 */
public class DomainContentStorage {

    private static final String PREFS_KEY = "domain_content_storage";
    private static final String KEY_DOMAIN_CONTENT = "key_domain_content";

    private static SharedPreferences sSharedPref;

    /**
     * Only the first context is used; later calls keep the preferences already opened.
     */
    public static void initPrefs(Context context) {
        if (sSharedPref == null) {
            sSharedPref = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        }
    }

    public static void storeDomainContentItemList(List<DomainContentItem> items) {
        // A null list is stored as an empty one, so a later retrieve gives an empty list rather
        // than null.
        List<DomainContentItem> list = items == null ? new ArrayList<>() : items;
        sSharedPref.edit().putString(KEY_DOMAIN_CONTENT, new Gson().toJson(list, getType())).apply();
    }

    /**
     * @return the stored content, null when none is stored
     */
    public static List<DomainContentItem> retrieveDomainContentItemList() {
        return new Gson().fromJson(sSharedPref.getString(KEY_DOMAIN_CONTENT, null), getType());
    }

    private static Type getType() {
        return new TypeToken<List<DomainContentItem>>() {
        }.getType();
    }

    /**
     * This empties the whole preferences file, not just the content key.
     */
    public static void clearAll(Context context) {
        initPrefs(context);
        sSharedPref.edit().clear().apply();
    }
}
