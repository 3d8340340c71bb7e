/*
 * Holds a landline number and its extension as two separate strings under Gson field names; both
 * start null and the setters accept any value, including null.
 */
package com.ixvirio.raveguardian.data.myProfile;

import com.google.gson.annotations.SerializedName;

public class LandlineNumber {
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("extension")
    private String extension;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
