/*
 * Holds an organisation's branding (background colour, logo, text below the logo, text colour) and
 * passes it between components as a Parcelable. The colour getters supply defaults.
 * getBackgroundColor falls back to a fixed colour when the stored value is blank,
 * getBackgroundColorOr lets the caller choose the fallback, and hasBackgroundColor tells these two
 * cases apart.
 */
package com.ixvirio.raveguardian.model;

import static com.ixvirio.raveguardian.utils.StringUtils.isBlank;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.annimon.stream.Optional;

/**
 * Model for branding settings.
 */
public class Branding implements Parcelable {

    private String backgroundColor;

    private String logo;

    private String textBelowLogo;

    private String textColor;

    public Branding() {
    }

    public String getBackgroundColor() {
        if (isBlank(this.backgroundColor)) {
            return "#0C71B7";
        }
        return backgroundColor;
    }

    /**
     * @return the organisation's background colour, or the fallback when it has none
     */
    public String getBackgroundColorOr(String fallback) {
        return hasBackgroundColor() ? backgroundColor : fallback;
    }

    public String getLogo() {
        return logo;
    }

    public String getTextBelowLogo() {
        return textBelowLogo;
    }

    public String getTextColor() {
        // Only a null colour falls back to white; an empty string is returned unchanged, unlike
        // the blank check used for the background colour.
        return Optional.ofNullable(this.textColor).orElse("#ffffff");
    }

    public boolean hasBackgroundColor() {
        return !isBlank(backgroundColor);
    }

    @NonNull
    @Override
    public String toString() {
        return "Branding{" +
                "backgroundColor='" + backgroundColor + '\'' +
                ", logo='" + logo + '\'' +
                ", textBelowLogo='" + textBelowLogo + '\'' +
                ", textColor='" + textColor + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in this order and read back in the same order by the Parcel
        // constructor; changing one without the other mixes the fields up.
        dest.writeString(this.backgroundColor);
        dest.writeString(this.logo);
        dest.writeString(this.textBelowLogo);
        dest.writeString(this.textColor);
    }

    protected Branding(Parcel in) {
        this.backgroundColor = in.readString();
        this.logo = in.readString();
        this.textBelowLogo = in.readString();
        this.textColor = in.readString();
    }

    public static final Parcelable.Creator<Branding> CREATOR = new Parcelable.Creator<Branding>() {
        @Override
        public Branding createFromParcel(Parcel source) {
            return new Branding(source);
        }

        @Override
        public Branding[] newArray(int size) {
            return new Branding[size];
        }
    };
}
