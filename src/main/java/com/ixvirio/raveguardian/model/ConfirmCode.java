package com.ixvirio.raveguardian.model;

import com.google.gson.annotations.SerializedName;

/**
 * Confirms a registration: the phone number with the code it received and, when the organisation
 * asks for it, the organisation e-mail address and then the code sent to that address.
 */
public class ConfirmCode {
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("code")
    private String code;

    @SerializedName("emailAddress")
    private String emailAddress;

    @SerializedName("emailCode")
    private String emailCode;

    public ConfirmCode(String phoneNumber, String code, String emailAddress, String emailCode) {
        this.phoneNumber = phoneNumber;
        this.code = code;
        this.emailAddress = emailAddress;
        this.emailCode = emailCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
