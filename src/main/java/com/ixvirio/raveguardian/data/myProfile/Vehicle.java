/*
 * Holds one vehicle's details for Gson and for passing between Android components as a Parcelable.
 * The year is a nullable Integer so an unknown year differs from zero, and the form reads and
 * writes it as text through getYearString and setYearString. isEmpty and getMakeAndColor treat
 * blank strings like missing ones.
 */
package com.ixvirio.raveguardian.data.myProfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One of the user's vehicles (at most three).
 */
public class Vehicle implements Parcelable {
    @SerializedName("id")
    private int id;

    @SerializedName("make")
    private String make;

    @SerializedName("model")
    private String model;

    @SerializedName("year")
    private Integer year;

    @SerializedName("color")
    private String color;

    @SerializedName("registration")
    private String registration;

    @SerializedName("registrationRegion")
    private String registrationRegion;

    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    public Vehicle() {
    }

    /**
     * The order here must match writeToParcel exactly: id, make, model, year, color, registration,
     * region.
     */
    protected Vehicle(Parcel in) {
        id = in.readInt();
        make = in.readString();
        model = in.readString();
        // readValue pairs with writeValue below, which records null as well as a number; readInt
        // could not carry a missing year.
        year = (Integer) in.readValue(Integer.class.getClassLoader());
        color = in.readString();
        registration = in.readString();
        registrationRegion = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * @return the year as typed in the form, "" when unknown
     */
    public String getYearString() {
        return year == null ? "" : String.valueOf(year);
    }

    /**
     * Takes the year typed in the form; anything that is not a number leaves it unknown.
     */
    public void setYearString(String yearString) {
        try {
            // The text is trimmed before parsing, so " 2015 " gives 2015; null or blank input
            // gives null without parsing.
            year = isBlank(yearString) ? null : Integer.valueOf(yearString.trim());
        } catch (NumberFormatException e) {
            // Text such as "20x5", or a number too large for an int such as "99999999999", throws
            // here and leaves the year unknown.
            year = null;
        }
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getRegistrationRegion() {
        return registrationRegion;
    }

    public void setRegistrationRegion(String registrationRegion) {
        this.registrationRegion = registrationRegion;
    }

    /**
     * @return e.g. "Toyota - Red", leaving out what is missing
     */
    public String getMakeAndColor() {
        // A blank make gives the color alone or "", and a blank color gives the make alone; make
        // "Toyota" with color null gives "Toyota". Parts come back as stored, untrimmed.
        if (isBlank(make)) return isBlank(color) ? "" : color;
        if (isBlank(color)) return make;
        return make + " - " + color;
    }

    public boolean isEmpty() {
        // The id is not checked, so a vehicle with an id but no details still counts as empty.
        return isBlank(make) && isBlank(model) && year == null
                && isBlank(color) && isBlank(registration)
                && isBlank(registrationRegion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(make);
        dest.writeString(model);
        dest.writeValue(year);
        dest.writeString(color);
        dest.writeString(registration);
        dest.writeString(registrationRegion);
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
