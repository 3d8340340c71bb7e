/*
 * Holds the account part of the profile, with fields mapped by Gson from the JSON names. Nested
 * parts are never returned as null, but handle and the e-mail addresses are plain strings that
 * stay null when missing. The name checks treat null and whitespace-only text alike.
 */
package com.ixvirio.raveguardian.data.myProfile;

import com.google.gson.annotations.SerializedName;

/**
 * The user's account: name, handle, e-mail addresses, mobile and landline numbers.
 * Its parts are created on first access so that the profile screens can always read and edit them.
 */
public class AccountData {
    @SerializedName("name")
    private Name name;

    @SerializedName("handle")
    private String handle;

    @SerializedName("email1")
    private String email1;

    @SerializedName("email2")
    private String email2;

    @SerializedName("email3")
    private String email3;

    @SerializedName("mobile1")
    private MobileNumber mobile1;

    @SerializedName("mobile2")
    private MobileNumber mobile2;

    @SerializedName("mobile3")
    private MobileNumber mobile3;

    @SerializedName("landline1")
    private LandlineNumber landline1;

    @SerializedName("landline2")
    private LandlineNumber landline2;

    @SerializedName("landline3")
    private LandlineNumber landline3;

    /**
     * Gson leaves a field null when its key is missing from the JSON. Creating the Name here still
     * gives a writable object, and edits to it stay on this account.
     */
    public Name getName() {
        if (name == null) name = new Name();
        return name;
    }

    /**
     * Only the first name counts here: a last name alone gives false, but true in hasName.
     */
    public boolean hasFirstname() {
        return !isBlank(getName().getFirstName());
    }

    /**
     * For example, first name "  " with last name "Lee" gives true, and both null gives false.
     * Calling this creates an empty Name if none was set.
     */
    public boolean hasName() {
        return hasFirstname() || !isBlank(getName().getLastName());
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getEmail1() {
        return email1;
    }

    public void setEmail1(String email1) {
        this.email1 = email1;
    }

    public String getEmail2() {
        return email2;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public String getEmail3() {
        return email3;
    }

    public void setEmail3(String email3) {
        this.email3 = email3;
    }

    /**
     * The numbers have no setters. Callers edit the object returned here, which is why it must
     * exist.
     */
    public MobileNumber getMobile1() {
        if (mobile1 == null) mobile1 = new MobileNumber();
        return mobile1;
    }

    public MobileNumber getMobile2() {
        if (mobile2 == null) mobile2 = new MobileNumber();
        return mobile2;
    }

    public MobileNumber getMobile3() {
        if (mobile3 == null) mobile3 = new MobileNumber();
        return mobile3;
    }

    public LandlineNumber getLandline1() {
        if (landline1 == null) landline1 = new LandlineNumber();
        return landline1;
    }

    public LandlineNumber getLandline2() {
        if (landline2 == null) landline2 = new LandlineNumber();
        return landline2;
    }

    public LandlineNumber getLandline3() {
        if (landline3 == null) landline3 = new LandlineNumber();
        return landline3;
    }

    /**
     * The text is trimmed first, so a string of spaces counts as blank.
     */
    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
