/*
 * Pairs a custom field number with the text the user wrote for it, carried by Gson, by Parcel and
 * through sorting. Entries order by number alone, so two entries with the same number compare as
 * equal whatever their text.
 */
package com.ixvirio.raveguardian.data.myProfile;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * What the user wrote in the custom field with the given number.
 * Sorted by number.
 */
public class CustomFieldsDescription implements Parcelable, Comparable<CustomFieldsDescription> {
    @SerializedName("description")
    private String description;

    @SerializedName("number")
    private int number;

    public static final Creator<CustomFieldsDescription> CREATOR = new Creator<CustomFieldsDescription>() {
        @Override
        public CustomFieldsDescription createFromParcel(Parcel in) {
            return new CustomFieldsDescription(in);
        }

        @Override
        public CustomFieldsDescription[] newArray(int size) {
            return new CustomFieldsDescription[size];
        }
    };

    public CustomFieldsDescription(String description, int number) {
        this.description = description;
        this.number = number;
    }

    /**
     * Reads the text before the number, the order writeToParcel uses.
     */
    protected CustomFieldsDescription(Parcel in) {
        description = in.readString();
        number = in.readInt();
    }

    public String getDescription() {
        // Null text reads as an empty string, so callers can show it without a null check.
        return description == null ? "" : description;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public int compareTo(@NonNull CustomFieldsDescription other) {
        // Integer.compare orders ascending and avoids the overflow a subtraction could give for
        // numbers far apart.
        return Integer.compare(number, other.number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeInt(number);
    }
}
