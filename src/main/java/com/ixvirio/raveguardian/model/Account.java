/*
 * A plain registration payload: four strings set once in the constructor and read through getters,
 * which Gson maps to the JSON keys given in @SerializedName.
 */
package com.ixvirio.raveguardian.model;

import com.google.gson.annotations.SerializedName;

/**
 * A new account, for a phone number the organisation does not know yet.
 */
public class Account {
    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("emailAddress")
    private String emailAddress;

    /**
     * Any argument may be null, since no check is made here.
     */
    public Account(String firstName, String lastName, String phoneNumber, String emailAddress) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.emailAddress = emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}
