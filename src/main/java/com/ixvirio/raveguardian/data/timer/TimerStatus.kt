/*
 * Holds a person's timer status and their guardians, and passes between Android components as a
 * Parcelable. Each boolean travels as a single byte, 1 for true and 0 for false. Guardians travel
 * as a typed list that is rebuilt through Guardian.CREATOR. The parcel constructor has to read the
 * fields in exactly the order that writeToParcel writes them.
 */
package com.ixvirio.raveguardian.data.timer

import android.os.Parcel
import android.os.Parcelable

data class TimerStatus(
    var firstName: String? = null,
    var lastName: String? = null,
    var watched: Boolean = false,
    var state: String? = null,
    var isActive: Boolean = false,
    var ticketNumber: Long = 0,
    var guardians: ArrayList<Guardian>? = ArrayList()
    ) : Parcelable {

    /**
     * createTypedArrayList returns null when writeTypedList received null, so a null guardians
     * list stays null after the round trip, not empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.createTypedArrayList(Guardian.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeByte(if (watched) 1 else 0)
        parcel.writeString(state)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeLong(ticketNumber)
        parcel.writeTypedList(guardians)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimerStatus> {
        override fun createFromParcel(parcel: Parcel): TimerStatus {
            return TimerStatus(parcel)
        }

        override fun newArray(size: Int): Array<TimerStatus?> {
            return arrayOfNulls(size)
        }
    }

}
