package com.ixvirio.raveguardian.utils.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvirio.raveguardian.data.myProfile.AccountData;
import com.ixvirio.raveguardian.data.myProfile.AccountDataStorage;
import com.ixvirio.raveguardian.data.siteLocation.SiteLocation;
import com.ixvirio.raveguardian.model.AccountSettings;
import com.ixvirio.raveguardian.model.Profile;
import com.ixvirio.raveguardian.model.SettingsModel;

import java.util.List;

/**
 * The user's own data the app keeps between launches: the profile confirmed at registration, the
 * device values last sent, the settings from the server, the organisation's sites and a few flags.
 */
public class PreferenceUtils {
    private static final String PREFS_KEY = "guardian_preferences";
    private static final String KEY_PROFILE = "key_profile_information";
    private static final String KEY_ACCOUNT_SETTINGS = "key_account_settings";
    private static final String KEY_SETTINGS = "key_settings";
    private static final String KEY_SITES = "key_sites";

    private static PreferenceUtils instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Keeps the profile the user confirmed, and makes it the account until the full profile
     * is downloaded.
     */
    public void storeProfileInformation(Profile profile, AccountDataStorage accountDataStorage) {
        if (profile == null) {
            return;
        }
        preferences.edit().putString(KEY_PROFILE, gson.toJson(profile)).apply();

        AccountData accountData = new AccountData();
        accountData.getName().setFirstName(profile.getFirstName());
        accountData.getName().setLastName(profile.getLastName());
        accountData.setHandle(profile.getUsername());
        accountData.setEmail1(profile.getEmail1());
        accountData.setEmail2(profile.getEmail2());
        accountData.setEmail3(profile.getEmail3());
        accountData.getMobile1().setPhoneNumber(profile.getMobile1());
        accountData.getMobile2().setPhoneNumber(profile.getMobile2());
        accountData.getMobile3().setPhoneNumber(profile.getMobile3());
        accountData.getLandline1().setPhoneNumber(profile.getLandline1());
        accountData.getLandline2().setPhoneNumber(profile.getLandline2());
        accountData.getLandline3().setPhoneNumber(profile.getLandline3());
        accountDataStorage.saveAccount(accountData);
    }

    /**
     * @return the stored profile, an empty one when none is stored
     */
    public Profile getProfileInformation() {
        Profile profile = gson.fromJson(preferences.getString(KEY_PROFILE, null), Profile.class);
        return profile == null ? new Profile() : profile;
    }

    public void setAccountSettings(AccountSettings accountSettings) {
        preferences.edit().putString(KEY_ACCOUNT_SETTINGS, gson.toJson(accountSettings)).apply();
    }

    /**
     * @return the device values last sent, empty ones when none were sent
     */
    public AccountSettings getAccountSettings() {
        AccountSettings settings = gson.fromJson(preferences.getString(KEY_ACCOUNT_SETTINGS, null), AccountSettings.class);
        return settings == null ? new AccountSettings() : settings;
    }

    public void saveSettings(SettingsModel settings) {
        preferences.edit().putString(KEY_SETTINGS, gson.toJson(settings)).apply();
    }

    /**
     * @return the settings last read from the server, null while the user has not opened the settings
     */
    public SettingsModel getSettings() {
        return gson.fromJson(preferences.getString(KEY_SETTINGS, null), SettingsModel.class);
    }

    public void storeSites(List<SiteLocation> sites) {
        preferences.edit()
                .putString(KEY_SITES, gson.toJson(sites, new TypeToken<List<SiteLocation>>() {
                }.getType()))
                .apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
