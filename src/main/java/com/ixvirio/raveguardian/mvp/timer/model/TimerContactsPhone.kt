/*
 * Holds one phone number and its type for a contact, with a selection flag. It is parceled as
 * number, type and selected, in that order.
 */
package com.ixvirio.raveguardian.mvp.timer.model

import android.os.Parcel
import android.os.Parcelable

data class TimerContactsPhone(val number: String, val type: String, var selected: Boolean = false): Parcelable{
    /**
     * Built by plain concatenation: number "555" and type "mobile" give "555mobile". It is
     * recomputed when unparceling rather than written to the parcel.
     */
    val id: String  = number + type

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(type)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimerContactsPhone> {
        override fun createFromParcel(parcel: Parcel): TimerContactsPhone {
            return TimerContactsPhone(parcel)
        }

        override fun newArray(size: Int): Array<TimerContactsPhone?> {
            return arrayOfNulls(size)
        }
    }
}
