/*
 * Persists registration choices in a private SharedPreferences file: the selected country as Gson
 * JSON, plus the colo and org-location codes as plain strings. A lazily created singleton sets the
 * static preferences on the first get. The colo checks derive region flags from the stored codes,
 * with US as the default.
 */
package com.ixvirio.raveguardian.mvp.register.countrySelection;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.ixvirio.raveguardian.mvp.register.mobile.data.CountrySelected;
import com.ixvirio.raveguardian.utils.StringUtils;

public class CountryStorage {
    private static CountryStorage instance;
    private static final String KEY_USER_SELECTED_COUNTRY = "com.ixvirio.guardian.storeSelectedCountry";
    private static final String KEY_USER_SELECTED_COLO = "com.ixvirio.guardian.storeSelectedColo";
    private static final String KEY_USER_SELECTED_ORG_LOCATION = "com.ixvirio.guardian.orgLocation";
    private static SharedPreferences preferences;
    private static Gson sGson = new Gson();

    public static final String COUNTRY_PHONE_DEFAULT_PATTERN = "(###) ### - ###";
    public static final String COLO_US = "US";
    public static final String COLO_CA = "CA";
    public static final String COLO_US_OTHER = "US_OTHER";

    private CountryStorage(Context context) {
        preferences = context.getSharedPreferences("COUNTRY_STORAGE", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context creates the preferences; later contexts are ignored once the
     * instance exists.
     */
    public static CountryStorage get(Context context) {
        if (instance == null) {
            instance = new CountryStorage(context);
        }

        return instance;
    }

    public void storeSelectedCountry(@NonNull CountrySelected country) {
        String jsonString = sGson.toJson(country);
        // apply writes to disk in the background, but a following fetch already sees the new
        // value.
        preferences.edit().putString(KEY_USER_SELECTED_COUNTRY, jsonString).apply();
    }

    @Nullable
    public CountrySelected fetchSelectedCountry() {
        // When nothing is stored, the empty default reaches Gson, which yields null, matching
        // @Nullable.
        String json = preferences.getString(KEY_USER_SELECTED_COUNTRY, "");
        return sGson.fromJson(json, CountrySelected.class);
    }

    public void deleteSelectedCountry() {
        preferences.edit().remove(KEY_USER_SELECTED_COUNTRY).apply();
    }

    public void storeSelectedColo(@NonNull String countryCode) {
        preferences.edit().putString(KEY_USER_SELECTED_COLO, countryCode).apply();
    }

    public void storeSelectedOrgLocation(@NonNull String orgLocation) {
        preferences.edit().putString(KEY_USER_SELECTED_ORG_LOCATION, orgLocation).apply();
    }

    private String fetchSelectedColo() {
        return preferences.getString(KEY_USER_SELECTED_COLO, COLO_US);
    }

    public String fetchSelectedOrgLocation() {
        return preferences.getString(KEY_USER_SELECTED_ORG_LOCATION, COLO_US);
    }

    public void deleteSelectedColo() {
        preferences.edit().remove(KEY_USER_SELECTED_COLO).apply();
    }

    /**
     * True unless the stored colo is exactly "CA": nothing stored falls back to "US" and gives
     * true, "US_OTHER" gives true, and "CA" gives false.
     */
    public boolean isUsColo() {
        String value = fetchSelectedColo();
        return StringUtils.isNullOrBlank(value) || !value.equals(COLO_CA);
    }

    /**
     * Needs both the colo and the org location to be "CA". Org location defaults to "US", so a
     * stored "CA" colo alone gives false.
     */
    public boolean isCanadaColo() {
        String value = fetchSelectedColo();
        return !StringUtils.isNullOrBlank(value) &&
                value.equals(COLO_CA) &&
                fetchSelectedOrgLocation().equals(COLO_CA);
    }
}
