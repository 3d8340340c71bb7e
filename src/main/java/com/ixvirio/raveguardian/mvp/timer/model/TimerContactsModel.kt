/*
 * Holds one contact for the timer screen, converts to and from TimerData, and is passed between
 * Android components as a Parcelable. The constructor properties and then id go into the parcel in
 * a fixed order, and the Parcel constructor reads them back in that same order. The phones set is
 * not parceled. Sorting uses displayName, and viewType ties each item to the contact_item layout
 * for the adapter.
 */
package com.ixvirio.raveguardian.mvp.timer.model

import android.os.Parcel
import android.os.Parcelable
import com.altevan.helpers.adapterDelegate.ViewType
import com.ixvirio.raveguardian.R

data class TimerContactsModel(var imageId: String? = null,
                              var firstName: String = "",
                              var lastName: String = "",
                              var displayName: String = "",
                              var phoneNumber: String? = null,
                              var phoneType: String = "",
                              var selected: Boolean = false) : Parcelable, Comparable<TimerContactsModel>, ViewType {

    /**
     * Declared outside the primary constructor, so the generated equals, hashCode and copy leave
     * it out. Only the secondary constructors set it.
     */
    var id : Long = 0
    var phones: MutableSet<TimerContactsPhone> = mutableSetOf()

    // Copies the constructor properties only; id and phones are not carried over
    fun copy(): TimerContactsModel {
        return copy(imageId, firstName, lastName, displayName, phoneNumber, phoneType, selected)
    }

    /**
     * Orders by displayName alone, case-sensitively. Models built from TimerData keep the default
     * empty displayName, so all of them compare equal.
     */
    override fun compareTo(other: TimerContactsModel): Int {
        return (displayName.compareTo(other.displayName))
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(displayName)
        parcel.writeString(phoneNumber)
        parcel.writeString(phoneType)
        parcel.writeByte(if (selected) 1 else 0)
        // Written last because the Parcel constructor reads id after the seven constructor fields.
        parcel.writeLong(id)
    }


    override fun describeContents(): Int {
        return 0
    }

    override val viewType: Int
        get() = R.layout.contact_item

    override fun id(): Int {
        // Narrows the Long id to Int, so ids outside the Int range wrap.
        return id.toInt()
    }

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()) {
        id = parcel.readLong()
    }

    /**
     * displayName and selected keep their defaults here.
     */
    constructor(timerData: TimerData) : this(imageId = timerData.uri,
            firstName = timerData.firstName,
            lastName = timerData.lastName,
            phoneNumber = timerData.phoneNumber,
            phoneType = timerData.phoneType) {
        id = timerData.id
    }


    fun toTimerData(): TimerData {
        return TimerData(id,
                firstName,
                lastName,
                phoneNumber,
                phoneType,
                null,
                imageId
        )
    }

    companion object CREATOR : Parcelable.Creator<TimerContactsModel> {
        override fun createFromParcel(parcel: Parcel): TimerContactsModel {
            return TimerContactsModel(parcel)
        }

        override fun newArray(size: Int): Array<TimerContactsModel?> {
            return arrayOfNulls(size)
        }
    }
}
