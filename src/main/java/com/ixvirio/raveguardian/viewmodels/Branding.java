/*
 * Holds branding settings: colours, a logo, the text under the logo and an update timestamp.
 * Getters fall back to fixed values when the colour fields are unset, and the has-methods let
 * callers test a field before using it. equals and hashCode use the same six fields, so two
 * objects that are equal by content also hash alike. Instances travel as Parcelables through
 * writeToParcel, the Parcel constructor and CREATOR.
 */
package com.ixvirio.raveguardian.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixvirio.raveguardian.utils.StringUtils;

import java.util.Objects;

/**
 * Model for branding settings.
 */
public class Branding implements Parcelable {

        private String backgroundColor;

        private String logo;

        /**
         * Like dateUpdated, this field has no setter in this class; the Parcel constructor is the
         * one place here that assigns it.
         */
        private String logoBackgroundColor;

        private String textBelowLogo;

        private String textColor;

        private long dateUpdated;


        public Branding(){}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Branding branding = (Branding) o;
        return dateUpdated == branding.dateUpdated && Objects.equals(backgroundColor, branding.backgroundColor) && Objects.equals(logo, branding.logo) && Objects.equals(logoBackgroundColor, branding.logoBackgroundColor) && Objects.equals(textBelowLogo, branding.textBelowLogo) && Objects.equals(textColor, branding.textColor);
    }

    /**
     * A blank stored colour yields the fixed default "#0C71B7"; otherwise the stored string is
     * returned unchanged.
     */
    public String getBackgroundColor() {
        if (StringUtils.isBlank(this.backgroundColor)) {
            return "#0C71B7";
        }
        return backgroundColor;
    }

    /**
     * Returns the stored colour unless TextUtils.isEmpty rejects it, and the caller's default
     * otherwise. For example, a null field with the argument "#000000" gives "#000000". This uses
     * a different test from the StringUtils.isBlank check in getBackgroundColor.
     */
    public String getBackgroundColorOr(String backgroundColor) {
        return !TextUtils.isEmpty(this.backgroundColor)? this.backgroundColor : backgroundColor;
    }

        public long getDateUpdated() {
            return dateUpdated;
        }

        public String getLogo() {
            return logo;
        }

        public String getLogoBackgroundColor() {
            return logoBackgroundColor;
        }

        public String getTextBelowLogo() {
            return textBelowLogo;
        }

        public String getTextColor() {
        return (String) d.a.a.c_2.f(this.textColor).g("#ffffff");
        }

        /**
         * This uses the same blank test as getBackgroundColor, so when it returns false that
         * getter returns its default.
         */
        public boolean hasBackgroundColor(){
            return !StringUtils.isBlank(backgroundColor);
        }

        /**
         * This and the other presence checks below use isNullOrEmpty, not the blank test applied
         * to the background colour.
         */
        public boolean hasLogo() {
            return !StringUtils.isNullOrEmpty(logo);
        }

    public boolean hasTextBelowLogo() {
        return !StringUtils.isNullOrEmpty(textBelowLogo);
    }

    public boolean hasTextColor() {
        return !StringUtils.isNullOrEmpty(textColor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(backgroundColor, logo, logoBackgroundColor, textBelowLogo, textColor, dateUpdated);
    }

        /**
         * The value is not validated; a blank value makes getBackgroundColor fall back to its
         * default.
         */
        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

    public void setTextBelowLogo(String textBelowLogo) {
        this.textBelowLogo = textBelowLogo;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @NonNull
        @Override
        public String toString() {
            return "Branding{" +
                    "backgroundColor='" + backgroundColor + '\'' +
                    ", logo='" + logo + '\'' +
                    ", logoBackgroundColor='" + logoBackgroundColor + '\'' +
                    ", textBelowLogo='" + textBelowLogo + '\'' +
                    ", textColor='" + textColor + '\'' +
                    ", dateUpdated=" + dateUpdated +
                    '}';
        }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Five strings and then a long form the parcel layout. The Parcel constructor must read them
     * in exactly this order, or values land in the wrong fields. Any field added here must be
     * added there in the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backgroundColor);
        dest.writeString(this.logo);
        dest.writeString(this.logoBackgroundColor);
        dest.writeString(this.textBelowLogo);
        dest.writeString(this.textColor);
        dest.writeLong(this.dateUpdated);
    }

    protected Branding(Parcel in) {
        this.backgroundColor = in.readString();
        this.logo = in.readString();
        this.logoBackgroundColor = in.readString();
        this.textBelowLogo = in.readString();
        this.textColor = in.readString();
        this.dateUpdated = in.readLong();
    }

    /**
     * Parcel and Bundle readers use this to rebuild Branding instances and typed arrays.
     */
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
