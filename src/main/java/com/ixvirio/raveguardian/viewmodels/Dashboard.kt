/*
 * Dashboard carries branding, inbox entries, a logo, buttons and a photo mapped from JSON by Gson
 * names, and is passed between Android components as a Parcelable. writeToParcel writes branding,
 * inbox, logo and buttons in that order, and the Parcel constructor reads them back in the same
 * order. Photo is not written, so a restored copy gets a new Photo from its getter.
 */
package com.ixvirio.raveguardian.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Dashboard(
    @SerializedName("branding")
    var branding: Branding? = null,

    @SerializedName("inbox")
    var inbox: List<Inbox>? = ArrayList(),

    @SerializedName("logo")
    var logo: String? = null
) : Parcelable {

    /**
     * The getter turns a null backing field into an empty list, so reads of buttons never yield
     * null.
     */
    @SerializedName("buttons")
    var buttons: List<ContentNavigation.Button>? = null
        get() = if (field == null) ArrayList() else field

    @SerializedName("photo")
    var photo: Photo? = null
        get() = if (field != null) field else Photo()

    fun hasButtons(): Boolean {
        // A null backing field reads as an empty list here, giving false.
        return if (buttons == null) false else buttons!!.size > 0
    }

    /**
     * This passes null for inbox, overriding its empty-list default.
     */
    constructor(branding: Branding?) : this(branding, null)

    /**
     * The read order must match writeToParcel; changing one without the other misreads every later
     * field.
     */
    constructor(`in`: Parcel) : this(
        `in`.readParcelable(Branding::class.java.classLoader),
        `in`.createTypedArrayList(Inbox.CREATOR),
        `in`.readString()
    ) {
        // Buttons is assigned after the primary constructor because it is not a constructor
        // parameter.
        buttons = `in`.createTypedArrayList(ContentNavigation.Button.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeParcelable(branding, i)
        parcel.writeTypedList(inbox)
        parcel.writeString(logo)
        parcel.writeTypedList(buttons)
    }

    class DashboardCreator : Parcelable.Creator<Dashboard> {
        override fun createFromParcel(`in`: Parcel): Dashboard {
            return Dashboard(`in`)
        }

        override fun newArray(size: Int): Array<Dashboard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: DashboardCreator =
            DashboardCreator()
    }
}
