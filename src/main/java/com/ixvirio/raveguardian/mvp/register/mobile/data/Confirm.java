/*
 * Holds a phone number that Gson sends as JSON, plus a display form of that number. The display
 * form is transient, so Gson neither writes nor reads it, even though it has a SerializedName.
 */
package com.ixvirio.raveguardian.mvp.register.mobile.data;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.raveguardian.utils.StringUtils;

public class Confirm {

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("formattedNumber")
    private transient String formattedNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * A non-blank prefix is joined to the number with one space, so prefix "+1" and "555 0100"
     * give "+1 555 0100". A null or blank prefix leaves the number as given.
     */
    public void setFormattedPhoneNumber(String prefix, String formattedNumber) {
        if(!StringUtils.isNullOrBlank(prefix)) {
            this.formattedNumber = prefix + " " + formattedNumber;
        } else {
            this.formattedNumber = formattedNumber;
        }
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFormattedNumber() {
        return formattedNumber;
    }
}
