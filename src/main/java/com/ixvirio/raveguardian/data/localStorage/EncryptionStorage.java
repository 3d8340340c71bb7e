package com.ixvirio.raveguardian.data.localStorage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the keys every request to the server is signed with: the app id, the app version and
 * the encryption key the server hands out once the registration code is confirmed.
 */
public final class EncryptionStorage {

    private static final String PREFS_KEY = "encryption_storage";
    private static final String KEY_APP_ID = "key_app_id";
    private static final String KEY_APP_VERSION = "key_app_version";
    private static final String KEY_ENCRYPTION = "key_encryption";

    private static EncryptionStorage instance;

    private final SharedPreferences preferences;

    private EncryptionStorage(Context context) {
        preferences = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
    }

    public static synchronized EncryptionStorage getInstance(Context context) {
        if (instance == null) {
            instance = new EncryptionStorage(context.getApplicationContext());
        }
        return instance;
    }

    public void storeAppId(String appId) {
        preferences.edit().putString(KEY_APP_ID, appId).apply();
    }

    public void storeAppVersion(String appVersion) {
        preferences.edit().putString(KEY_APP_VERSION, appVersion).apply();
    }

    public void storeEncryptionKey(String encryptionKey) {
        preferences.edit().putString(KEY_ENCRYPTION, encryptionKey).apply();
    }

    public String getAppIdKey() {
        return preferences.getString(KEY_APP_ID, "");
    }

    public String getAppVersionKey() {
        return preferences.getString(KEY_APP_VERSION, "");
    }

    public String getEncryptionKey() {
        return preferences.getString(KEY_ENCRYPTION, "");
    }

    /**
     * Forgets every key, before a new registration or on log out.
     */
    public void reset() {
        preferences.edit().clear().apply();
    }
}
