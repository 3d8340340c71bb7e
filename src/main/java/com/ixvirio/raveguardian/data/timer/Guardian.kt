/*
 * Holds one guardian entry that Gson fills from the JSON fields name, contact, type, identifier
 * and description, and that Android can pass between components as a Parcelable. The parcel
 * constructor reads the five strings in the same order that writeToParcel writes them, and the
 * CREATOR companion sends framework unparceling to that constructor.
 */
package com.ixvirio.raveguardian.data.timer

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Guardian(
    @SerializedName(value = "name")
    var name: String = "",

    @SerializedName(value = "contact")
    var contact: String = "",

    @SerializedName(value = "type")
    var type: String = "",

    @SerializedName(value = "identifier")
    var identifier: String = "",

    @SerializedName(value = "description")
    var description: String = ""
) : Parcelable {
    /**
     * The match is exact and case-sensitive, so a type of "Official" gives false.
     */
    val isOfficial: Boolean
        get() = type == "official"

    val isSocial: Boolean
        get() = type == "mobile"

    /**
     * Each string is force-unwrapped, so a null in any of the five slots throws
     * NullPointerException here instead of producing a guardian.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(contact)
        parcel.writeString(type)
        parcel.writeString(identifier)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<Guardian> {
        override fun createFromParcel(parcel: Parcel): Guardian {
            return Guardian(parcel)
        }

        override fun newArray(size: Int): Array<Guardian?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
