/*
 * Describes a user photo as a URL and a checksum mapped by Gson, and decides from the checksums
 * alone whether a stored photo matches this one.
 */
package com.ixvirio.raveguardian.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.raveguardian.utils.StringUtils;

public class UserPhoto {

    @SerializedName("url")
    private String photoUrl;
    @SerializedName("checksum")
    private String checksum;

    public UserPhoto(String photourl, String checksum) {
        this.photoUrl = photourl;
        this.checksum = checksum;
    }

    public UserPhoto(){}

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getChecksum() {
        return checksum;
    }

    @Override
    public String toString() {
        return "UserPhoto{" +
                "photoUrl='" + photoUrl + '\'' +
                ", checksum='" + checksum + '\'' +
                '}';
    }

    /**
     * A photo missing either its URL or its checksum counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(photoUrl) || TextUtils.isEmpty(checksum);
    }

    /**
     * Returns false rather than throwing when the other photo is null or empty or this checksum is
     * blank; otherwise it compares only the checksums, not the URLs.
     */
    public boolean hasSameChecksum(UserPhoto stateUserPhoto) {
        if(stateUserPhoto == null){
            return false;
        }

        if(stateUserPhoto.isEmpty()){
            return false;
        }

        if(StringUtils.isBlank(checksum)){
            return false;
        }

        return checksum.equals(stateUserPhoto.checksum);
    }

}
