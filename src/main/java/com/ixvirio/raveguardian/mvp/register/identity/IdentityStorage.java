package com.ixvirio.raveguardian.mvp.register.identity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores whether the identity page should hide the "not me" text.
 *
 * The behavior will be exactly the same except that the text "not me"
 * will be fully hidden.
 *
 */
public final class IdentityStorage {

    /**
     * This key lives in the "IDENTITY_STORAGE" file. It defaults to false, so "not me" stays
     * visible until it is set.
     */
    private static final String KEY_NOT_ME = "KEY_NOT_ME";

    private SharedPreferences preferences;
    private static IdentityStorage instance;

    private IdentityStorage(Context context) {
        preferences = context.getSharedPreferences("IDENTITY_STORAGE", Context.MODE_PRIVATE);
    }

    /**
     * A single instance is created lazily. Only the context from the first call is used.
     */
    public static IdentityStorage get(Context context) {
        if (instance == null) {
            instance = new IdentityStorage(context);
        }
        return instance;
    }

    /**
     * Store the information whether the {@link IdentityFragment} should hide
     * the text not me.
     *
     * @param hide {@code True} if not me should be hidden, {@code false} otherwise.
     */
    public void hideNotMeText(boolean hide) {
        preferences.edit().putBoolean(KEY_NOT_ME, hide).apply();
    }

    /**
     * @return {@code True} If the text "not me" should be hidden on the {@link IdentityFragment},
     * {@code False} otherwise.
     */
    public boolean shouldHideNotMe() {
        return preferences.getBoolean(KEY_NOT_ME, false);
    }

    public void clear() {
        // This removes every key in the file, so "not me" shows again. apply writes
        // asynchronously.
        preferences.edit().clear().apply();
    }


}
