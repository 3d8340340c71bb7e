package com.ixvirio.raveguardian.data.myProfile;

import com.google.gson.annotations.SerializedName;

/**
 * What the organisation allows on the account data; when disabled the user can't edit the profile.
 */
public class AccountDataFields {
    @SerializedName("disabled")
    private boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }
}
