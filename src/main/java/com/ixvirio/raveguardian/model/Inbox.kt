/*
 * Holds one inbox alert that is filled from JSON through Gson's serialized names and passed
 * between Android components as a Parcelable. It also derives display and map values from the raw
 * fields: a formatted send time, a numeric priority and its enum, the icon kind, and map
 * coordinates parsed from the WKT text in shape. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so both must change together.
 */
package com.ixvirio.raveguardian.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.ixvirio.raveguardian.utils.PriorityEnum

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("ParcelCreator")
data class Inbox(
    var id: Long = 0,
    val alertAppId: Long = 0,
    val groupId: String? = null,
    val title: String? = null,
    val author: String? = null,
    val body: String? = null,
    private val sendTime: Long = 0,
    val expireTime: Long = 0,
    @SerializedName(value = "read")
    var isRead: Boolean = false, // set to false by default
    @SerializedName(value = "deleted")
    val isDeleted: Boolean = false, // set to false by default
    val filterType: String? = null,
    val radius: Double = 0.0,
    val shape: String? = null,
    @SerializedName(value = "priority")
    val priority: String = "0",
    val voiceRecordingURL: String? = null,
    @SerializedName(value = "icon")
    var icon: String? = null
) : Parcelable {
    /**
     * Builds an alert with only an id and read flag, leaving every other field at its default.
     */
    constructor(id: Long, read: Boolean) : this(id = id, isRead = read) {
        this.id = id
        isRead = read
    }

    /**
     * A null or blank icon counts as local, so it is never also treated as a URL by isIconUrl.
     */
    fun isIconLocal(): Boolean = icon.isNullOrBlank() || icon!!.contains("/badge1.png")

    fun isIconUrl(): Boolean = !icon.isNullOrBlank() && URLUtil.isNetworkUrl(icon)

    /**
     * Reads values positionally into the primary constructor, and booleans come back as bytes
     * where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    val priorityDescription: String
        get() = getPriorityEnum().description

    /**
     * Specifies if the notification target is a circle
     * @return boolean
     */
    fun isCircle(): Boolean = filterType == SHAPE_CIRCLE

    /**
     * Specifies if the notification target is a polygon
     * @return boolean
     */
    fun isPolygon(): Boolean = filterType == SHAPE_POLYGON

    /**
     * Formats sendTime, read as epoch milliseconds, in the device's default zone and locale as a
     * 12-hour time with an AM/PM marker.
     */
    @SuppressLint("SimpleDateFormat")
    fun getSendTime() : String {
        val formatter = SimpleDateFormat("MM/dd/yyyy - hh:mm a", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sendTime
        return formatter.format(calendar.time)
    }

    /**
     * A numeric string such as "3" gives 3, while any non-numeric value, such as "high", is logged
     * and falls back to 1.
     */
    val priorityNumber: Int
        get() = try {
            priority.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            1
        }

    fun getPriorityEnum() = PriorityEnum.valueOf(priorityNumber)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here must line up with the matching read in the parcel constructor, or fields
     * shift on unparcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(alertAppId)
        dest.writeString(groupId)
        dest.writeString(title)
        dest.writeString(author)
        dest.writeString(body)
        dest.writeLong(sendTime)
        dest.writeLong(expireTime)
        dest.writeByte(if (isRead) 1 else 0)
        dest.writeByte(if (isDeleted) 1 else 0)
        dest.writeString(filterType)
        dest.writeDouble(radius)
        dest.writeString(shape)
        dest.writeString(priority)
        dest.writeString(voiceRecordingURL)
        dest.writeString(icon)

    }

    /**
     * The type check uses filterType, not the WKT text. For "POLYGON((10 20, 30 40))", the commas
     * split it into pairs, which become the doubles 10, 20, 30, 40, and these yield LatLng(20,10)
     * and LatLng(40,30), because WKT lists longitude before latitude.
     */
    @Throws(IOException::class)
    fun parseWKTPolygon(): List<LatLng> {
        if (shape.isNullOrBlank()) throw IllegalArgumentException("No shape to parse")
        if (!isPolygon()) throw InvalidShapeException("Trying to parse a polygon but the shape is not a polygon. Use isPolygon() method to check before parsing.")

        // Strip the WKT prefix and parentheses, leaving comma-separated "lng lat" pairs
        val cleanedShape: String = shape!!.removePrefix("POLYGON").replace("(", "").replace(")", "")
        val coords = arrayListOf<Double>()
        cleanedShape.split(',').forEach { item ->
            coords.addAll(item.trim().split(" ").map { it.toDouble() })
        }

        return coords.chunked(2)
            .map { pair ->
                LatLng(pair[1], pair[0])
            }
    }

    /**
     * A circle's centre is stored as a WKT POINT. "POINT(10 20)" becomes "10 20", which gives
     * LatLng(20,10), and "POINT()" leaves no numbers, so the result is null.
     */
    @Throws(IOException::class)
    fun parseWKTCircle(): LatLng? {
        if (shape.isNullOrBlank()) throw IllegalArgumentException("No shape to parse")
        if (!isCircle()) throw InvalidShapeException("Trying to parse a circle the shape is not a circle. Use isCircle() method to check before parsing.")
        // Strip the WKT prefix and parentheses, leaving a "lng lat" pair
        val cleanedShape = shape!!.removePrefix("POINT").replace("(", "").replace(")", "")
        val coords = arrayListOf<Double>()
        cleanedShape.split(" ").filter { it.isNotEmpty() }.also { item ->
            coords.addAll(item.map { it.trim().toDouble() })
        }

        return coords.chunked(2)
            .map { pair ->
                LatLng(pair[1], pair[0])
            }.firstOrNull()
    }

    /**
     * Serves as the Parcelable creator and holds the filterType values that isCircle and isPolygon
     * compare against.
     */
    companion object CREATOR : Parcelable.Creator<Inbox> {

        private const val SHAPE_CIRCLE = "CIRCLE"
        private const val SHAPE_POLYGON = "POLYGON"
        private const val SHAPE_POINT = "POINT"

        override fun createFromParcel(parcel: Parcel): Inbox {
            return Inbox(parcel)
        }

        override fun newArray(size: Int): Array<Inbox?> {
            return arrayOfNulls(size)
        }
    }
}
