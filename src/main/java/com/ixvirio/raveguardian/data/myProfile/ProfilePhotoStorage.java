/*
 * Saves one UserPhoto as JSON under a fixed preferences key and reads it back, using the
 * preferences and Gson instance inherited from BaseStorage.
 */
package com.ixvirio.raveguardian.data.myProfile;

import android.content.Context;

import com.ixvirio.raveguardian.model.UserPhoto;

import java.lang.reflect.Type;

public class ProfilePhotoStorage extends BaseStorage<UserPhoto> {
  private static final String PHOTO_KEY = "profile_photo_key";

  public ProfilePhotoStorage(Context context) {
    super(context);
  }

  @Override
  protected Type getListType() {
    return null;
  }

  public void savePhoto(UserPhoto photo) {
    mSharedPreferences.edit().putString(PHOTO_KEY, mGson.toJson(photo, UserPhoto.class)).apply();
  }

  public UserPhoto getPhoto() {
    // When nothing has been saved, the default is a serialized new UserPhoto, so callers get a
    // blank photo rather than null.
    String profilePhotoJson = mSharedPreferences.getString(PHOTO_KEY, mGson.toJson(new UserPhoto()));

    return mGson.fromJson(profilePhotoJson, UserPhoto.class);
  }

  @Override
  protected String withKey() {
    return PHOTO_KEY;
  }
}
