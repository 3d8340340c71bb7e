/*
 * Holds a first and last name as two separate strings under Gson field names; both stay null until
 * set, and nothing trims or joins them.
 */
package com.ixvirio.raveguardian.data.myProfile;

import com.google.gson.annotations.SerializedName;

public class Name {
    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
