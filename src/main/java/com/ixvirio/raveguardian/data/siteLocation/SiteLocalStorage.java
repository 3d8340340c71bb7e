/*
 * Keeps the selected site as Gson JSON under one preferences key and returns a new SiteLocation
 * when none is saved. It reports ArrayList<SiteLocation> as its list type.
 */
package com.ixvirio.raveguardian.data.siteLocation;

import android.content.Context;

import com.annimon.stream.Optional;
import com.google.gson.reflect.TypeToken;
import com.ixvirio.raveguardian.data.myProfile.BaseStorage;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SiteLocalStorage extends BaseStorage<SiteLocation> {
  private static final String SITE_LOCATION_KEY = "site_location_key";

  public SiteLocalStorage(Context context) {
    super(context);
  }

  @Override
  protected Type getListType() {
    return new TypeToken<ArrayList<SiteLocation>>() {}.getType();
  }

  public void selectSite(SiteLocation siteLocation) {
    String siteString = mGson.toJson(siteLocation);
    mSharedPreferences.edit().putString(SITE_LOCATION_KEY, siteString).apply();
  }

  public SiteLocation getSelectedLocation() {
    // With a null default, Gson returns null when nothing is saved, and the Optional then falls
    // back to a new SiteLocation.
    String siteLocationString = mSharedPreferences.getString(SITE_LOCATION_KEY, null);

    return Optional.ofNullable(mGson.fromJson(siteLocationString, SiteLocation.class))
        .orElse(new SiteLocation());
  }

  @Override
  protected String withKey() {
    // This is the same key that selectSite writes to and getSelectedLocation reads.
    return SITE_LOCATION_KEY;
  }
}
