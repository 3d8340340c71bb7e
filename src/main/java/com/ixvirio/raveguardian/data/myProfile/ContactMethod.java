/*
 * Describes one way to reach a contact as a type string plus the number or address, read and
 * written by Gson under the annotated names and passed between Android components as a Parcelable.
 * The checks compare the type to fixed constants, so a type outside the four constants gets false
 * from isPhone, isEmail and isNA.
 */
package com.ixvirio.raveguardian.data.myProfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One way to reach an emergency contact: its type (MOBILE, LANDLINE, EMAIL, or N/A when none is
 * chosen) and the number or address.
 */
public class ContactMethod implements Parcelable {
    private static final String MOBILE = "MOBILE";
    private static final String LANDLINE = "LANDLINE";
    private static final String EMAIL = "EMAIL";
    private static final String NONE = "N/A";

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private String data;

    public static final Creator<ContactMethod> CREATOR = new Creator<ContactMethod>() {
        @Override
        public ContactMethod createFromParcel(Parcel in) {
            return new ContactMethod(in);
        }

        @Override
        public ContactMethod[] newArray(int size) {
            return new ContactMethod[size];
        }
    };

    /**
     * A new method starts with the N/A type and no data, which isNA reports as true.
     */
    public ContactMethod() {
        this(NONE, null);
    }

    public ContactMethod(String type, String data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Reads type then data, the order writeToParcel writes them; changing one order without the
     * other swaps the two fields.
     */
    protected ContactMethod(Parcel in) {
        type = in.readString();
        data = in.readString();
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getDataOrNone() {
        // Blank data such as null or "  " gives "N/A"; other data comes back untrimmed.
        return isBlank(data) ? NONE : data;
    }

    public boolean isPhone() {
        return MOBILE.equals(type) || LANDLINE.equals(type);
    }

    public boolean isEmail() {
        return EMAIL.equals(type);
    }

    public boolean isNA() {
        return isBlank(type) || NONE.equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(data);
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
