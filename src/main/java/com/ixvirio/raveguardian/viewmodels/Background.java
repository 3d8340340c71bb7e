/*
 * Holds a background description: an orientation string and a list of colour strings, which Gson
 * fills from the "orientation" and "colors" keys. It can be passed between Android components as a
 * Parcelable, and CREATOR rebuilds instances through the private Parcel constructor.
 */
package com.ixvirio.raveguardian.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Background implements Parcelable {

    @SerializedName("orientation")
    public String orientation;
    @SerializedName("colors")
    public List<String> colors;

    /**
     * This is a package-private no-arg constructor; ContentNavigation.defaultButtons uses it to
     * give its fallback inbox button an empty background.
     */
    Background() {

    }

    @NonNull
    @Override
    public String toString() {
        return "Background{" +
                "orientation='" + orientation + '\'' +
                ", colors=" + colors +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads the string and then the list, so these two writes must keep
        // this order.
        dest.writeString(this.orientation);
        dest.writeStringList(this.colors);
    }

    private Background(Parcel in) {
        this.orientation = in.readString();
        this.colors = in.createStringArrayList();
    }

    public static final Creator<Background> CREATOR = new Creator<Background>() {
        @Override
        public Background createFromParcel(Parcel source) {
            return new Background(source);
        }

        @Override
        public Background[] newArray(int size) {
            return new Background[size];
        }
    };
}
