/*
 * Describes one country with its dialling prefix, code, name and number pattern. Gson fills it
 * from JSON, Android passes it between components as a Parcelable, and lists of it are sorted by
 * name. Equality and hashing use only prefix and name, while ordering uses name and then code.
 */
package com.ixvirio.raveguardian.mvp.register.mobile.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class Country implements Parcelable, Comparable<Country> {

    /**
     * A new random id is made for each instance and is left out of parceling, equality and
     * hashing, so a copy rebuilt from a Parcel gets a different id.
     */
    public UUID id = UUID.randomUUID();

    @SerializedName("prefix")
    @Expose
    public String prefix;

    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("pattern")
    @Expose
    public String pattern = "";

    public Country() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: code, prefix, name,
     * pattern. Changing one order without the other puts values into the wrong fields.
     */
    private Country(Parcel parcel) {
        code = parcel.readString();
        prefix = parcel.readString();
        name = parcel.readString();
        pattern = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(code);
        parcel.writeString(prefix);
        parcel.writeString(name);
        parcel.writeString(pattern);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    /**
     * Two countries count as equal when prefix and name match, with nulls matching nulls. Code and
     * pattern are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Country country = (Country) o;

        if (prefix != null ? !prefix.equals(country.prefix) : country.prefix != null) return false;
        return name != null ? name.equals(country.name) : country.name == null;
    }

    @Override
    public int hashCode() {
        int result = prefix != null ? prefix.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    /**
     * Orders by name and breaks ties by code. Two entries with the same name and codes "a" and "b"
     * sort with "a" first.
     */
    @Override
    public int compareTo(@NonNull Country o) {

        int result = this.name.compareTo(o.name);
        if(result == 0) {
            result = this.code.compareTo(o.code);
        }
        return result;
    }
}
