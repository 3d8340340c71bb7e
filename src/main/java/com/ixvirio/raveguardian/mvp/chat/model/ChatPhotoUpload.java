/*
 * Gson-mapped record of an uploaded photo's URL and checksum, read from the JSON keys url and
 * checksum. It offers a completeness check and a match against another upload by checksum.
 */
package com.ixvirio.raveguardian.mvp.chat.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ChatPhotoUpload {
    @SerializedName("url")
    private String photoUrl;

    @SerializedName("checksum")
    private String checksum;

    public ChatPhotoUpload(String photoUrl, String checksum) {
        this.photoUrl = photoUrl;
        this.checksum = checksum;
    }

    /**
     * Leaves both fields null, so isEmpty is true until Gson fills them.
     */
    public ChatPhotoUpload(){
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getChecksum() {
        return checksum;
    }

    @Override
    public String toString() {
        return "ChatPhotoUpload{" +
                "photoUrl='" + photoUrl + '\'' +
                ", checksum='" + checksum + '\'' +
                '}';
    }

    public boolean isEmpty(){
        return TextUtils.isEmpty(photoUrl) || TextUtils.isEmpty(checksum);
    }

    public boolean hasSameChecksum(ChatPhotoUpload photoUpload){
        if (photoUpload==null){
            return false;
        }
        if (photoUpload.isEmpty()){
            return false;
        }
        // Only checksums are compared, so two uploads with different URLs but equal checksums
        // match.
        return checksum.equals(photoUpload.checksum);
    }
}
