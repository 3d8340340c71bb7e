/*
 * Dashboard content read by Gson and passed between Android components as a Parcelable. Buttons
 * and photo sit in the class body, so equals, copy and toString skip them, and their getters
 * replace null with empty defaults. writeToParcel and the Parcel constructor must keep one field
 * order.
 */
package com.ixvirio.raveguardian.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data model representing the dashboard content
 */
data class Dashboard(
    @SerializedName("branding")
    var branding: Branding? = null,

    @SerializedName("inbox")
    var inbox: List<Inbox>? = ArrayList(),

    @SerializedName("logo")
    var logo: String? = null
) : Parcelable {
    /**
     * Passes null for inbox rather than the empty-list default.
     */
    constructor(branding: Branding?) : this(branding, null)

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Branding::class.java.classLoader),
        parcel.createTypedArrayList(Inbox.CREATOR),
        parcel.readString()
    ) {
        // Body fields are read after the constructor fields, matching the order in writeToParcel.
        buttons = parcel.createTypedArrayList(ContentNavigation.Button.CREATOR)
        photo = UserPhoto(parcel.readString(), parcel.readString())
    }

    @SerializedName("buttons")
    var buttons: List<ContentNavigation.Button>? = null
        get() = field ?: ArrayList()

    @SerializedName("photo")
    var photo: UserPhoto? = null
        get() = field ?: UserPhoto()

    fun hasButtons(): Boolean = (buttons?.size ?: 0) > 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(branding, flags)
        parcel.writeTypedList(inbox)
        parcel.writeString(logo)
        parcel.writeTypedList(buttons)
        // The getter never yields null, so both photo strings are always written and read back.
        parcel.writeString(photo?.photoUrl)
        parcel.writeString(photo?.checksum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Dashboard> {
        override fun createFromParcel(parcel: Parcel): Dashboard {
            return Dashboard(parcel)
        }

        override fun newArray(size: Int): Array<Dashboard?> {
            return arrayOfNulls(size)
        }
    }
}
