/*
 * Carries a profile section's display data between screens as a Parcelable. The constructor fixes
 * the title, message and icon. The item kind and the add-or-edit mode are set afterwards and stay
 * null until then. writeToParcel and the Parcel constructor must use the same field order, with -1
 * standing for a null enum.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

/**
 * A profile section shown by SectionDetailActivity: its title, the message and icon of its empty state, which
 * kind of items it holds and whether the screen opens to add an item or to edit one.
 */
public class ProfileDetail implements Parcelable {

    public enum Types {
        EMERGENCY, VEHICLES, CUSTOM
    }

    public enum Mode {
        ADD, EDIT;

        public boolean isAdd() {
            return this == ADD;
        }

        public boolean isEdit() {
            return this == EDIT;
        }
    }

    private final String title;
    private final String message;
    @DrawableRes
    private final int iconRes;
    /**
     * While type is null, isVehicle, isEmergency and isCustom all return false.
     */
    private Types type;
    private Mode mode;

    public ProfileDetail(String title, String message, @DrawableRes int iconRes) {
        this.title = title;
        this.message = message;
        this.iconRes = iconRes;
    }

    protected ProfileDetail(Parcel in) {
        title = in.readString();
        message = in.readString();
        iconRes = in.readInt();
        int t = in.readInt();
        // Any value other than -1 indexes values(), so an ordinal of 1 reads back as VEHICLES;
        // reordering the constants changes what a written ordinal means.
        type = t == -1 ? null : Types.values()[t];
        int m = in.readInt();
        mode = m == -1 ? null : Mode.values()[m];
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public void setType(Types type) {
        this.type = type;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public boolean isVehicle() {
        return type == Types.VEHICLES;
    }

    public boolean isEmergency() {
        return type == Types.EMERGENCY;
    }

    public boolean isCustom() {
        return type == Types.CUSTOM;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeInt(iconRes);
        // Enums are written as ordinals, not names, and must be read back in this order: type,
        // then mode.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(mode == null ? -1 : mode.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a ProfileDetail from a Parcel, through the protected
     * constructor.
     */
    public static final Creator<ProfileDetail> CREATOR = new Creator<ProfileDetail>() {
        @Override
        public ProfileDetail createFromParcel(Parcel in) {
            return new ProfileDetail(in);
        }

        @Override
        public ProfileDetail[] newArray(int size) {
            return new ProfileDetail[size];
        }
    };
}
