/*
 * Stores the selected organization as Gson JSON under one preferences key and returns it, or a
 * fallback organization when none has been stored.
 */
package com.ixvirio.raveguardian.data.settings;

import android.content.Context;

import com.annimon.stream.Optional;
import com.ixvirio.raveguardian.data.myProfile.BaseStorage;
import com.ixvirio.raveguardian.model.Organization;

import io.reactivex.annotations.Nullable;

import java.lang.reflect.Type;

public class SettingsRepository extends BaseStorage<Organization> {
  private static final String SELECTED_ORGANIZATION = "SELECTED_ORGANIZATION";

  public SettingsRepository(Context context) {
    super(context);
  }

  public void storeSelected(@Nullable Organization organization) {
    // A null selection is ignored, so the previously stored organization stays selected.
    if (organization == null) {
      return;
    }

    String organizationString = mGson.toJson(organization);

    mSharedPreferences.edit()
        .putString(SELECTED_ORGANIZATION, organizationString)
        .apply();
  }

  public Organization getSelected() {
    String organizationString = mSharedPreferences.getString(SELECTED_ORGANIZATION, "");
    // Gson turns the empty default string into null, and the Optional replaces that null with an
    // Organization built from -1L.
    return Optional.ofNullable(mGson.fromJson(organizationString, Organization.class))
        .orElse(new Organization(-1L));
  }

  @Override
  protected Type getListType() {
    return null;
  }

  @Override
  protected String withKey() {
    return SELECTED_ORGANIZATION;
  }
}
