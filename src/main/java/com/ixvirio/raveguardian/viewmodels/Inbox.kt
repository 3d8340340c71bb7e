/*
 * Holds one inbox alert. The Gson annotations map the serialized names read, deleted, priority and
 * icon onto these properties. The class is Parcelable, so it can be passed between Android
 * components. The getters turn the raw fields into display values: a formatted send time, a
 * priority level, the geometry filter type and the kind of icon. parseWKTCircle and
 * parseWKTPolygon turn the WKT text in shape into map coordinates, but each throws unless
 * filterType matches first.
 */
package com.ixvirio.raveguardian.viewmodels

import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.ixvirio.raveguardian.utils.PriorityLevel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The parameter order here is also the order in which the Parcel constructor reads values back.
 * sendTime is private, so callers only see it through the formatted getters.
 */
data class Inbox(
    var id: Long = 0,
    val alertAppId: Long = 0,
    val groupId: String? = null,
    val title: String? = null,
    val author: String? = null,
    val body: String? = null,
    private val sendTime: Long = 0,
    val expireTime: Long = 0,
    @SerializedName("read")
    var isRead: Boolean = false,
    @SerializedName("deleted")
    val isDeleted: Boolean = false,
    val filterType: String? = null,
    val radius: Double = 0.0,
    val shape: String? = null,
    @SerializedName("priority")
    val priority: String = "0",
    val voiceRecordingURL: String? = null,
    @SerializedName("icon")
    var icon: String? = null
) : Parcelable {

    // Falls back to 1 when the priority is not a number
    val priorityValue: Int
        get() {
            // A numeric string such as "3" gives 3. Any other text, such as "high", throws
            // NumberFormatException, which prints a stack trace on every access and yields 1.
            return try {
                this.priority.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                1
            }
        }

    /**
     * getDate
     *
     *
     * Inputs:
     * N/A
     *
     *
     * Outputs:
     * - String The date when this alert was published
     */
    val date: String
        get() {
            // sendTime is read as epoch milliseconds and shown in the device's default time zone
            // and locale. A new formatter is built on each access.
            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            val cal1 = Calendar.getInstance()
            cal1.timeInMillis = this.sendTime
            return sdf.format(cal1.time)
        }
    /**
     * getTime
     *
     *
     * Inputs:
     * N/A
     *
     *
     * Outputs:
     * - String The time when this alert was published
     */
    val time: String
        get() {
            // Uses a 12-hour clock with an AM/PM marker, so noon and midnight both show as 12.
            val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
            val cal1 = Calendar.getInstance()
            cal1.timeInMillis = this.sendTime
            return sdf.format(cal1.time)
        }

    /**
     * getSendTime
     *
     *
     * Inputs:
     * N/A
     *
     *
     * Outputs:
     * - String The date and time when this alert was published
     */
    fun getSendTime(): String {
        // Joins the date and time patterns into one string.
        val sdf = SimpleDateFormat("MM/dd/yyyy - hh:mm a", Locale.getDefault())
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = this.sendTime
        return sdf.format(cal1.time)
    }

    /**
     * Because priorityValue falls back to 1, a non-numeric priority resolves to whatever level
     * PriorityLevel assigns to 1.
     */
    val priorityEnum
        get() = PriorityLevel.fromValue(this.priorityValue)

    val priorityDescription: String
        get() = this.priorityEnum.description

    /**
     * The match is exact and case-sensitive, so a null or lowercase filterType makes isPolygon,
     * isCircle and isNone all false.
     */
    val isPolygon:Boolean
        get() = filterType == SHAPE_POLYGON

    val isCircle:Boolean
        get() = filterType == SHAPE_CIRCLE

    val isNone:Boolean
        get() = filterType == SHAPE_NONE

    /**
     * A network URL containing "/badge1.png" counts as local here and also satisfies isIconUrl.
     */
    val isIconLocal: Boolean
        get() = icon.isNullOrBlank() || icon!!.contains("/badge1.png")

    val isIconUrl: Boolean
        get() = if (!icon.isNullOrBlank()) URLUtil.isNetworkUrl(icon) else false

    // Constructors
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
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString()
    ) {}

    /**
     * Starts from all default values, then sets only the id and read flag.
     */
    constructor(id: Long, isRead: Boolean) : this() {
        this.id = id
        this.isRead = isRead
    }

    // Parcelable overrides
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Values are written in the same order that the Parcel constructor reads them, and
        // booleans are stored as byte 1 or 0. Adding or moving a field means changing both places
        // together.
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

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * SHAPE_POINT is not a filter type. The circle parser uses it as the prefix that marks
         * where the coordinates start.
         */
        private const val SHAPE_NONE = "NONE"
        private const val SHAPE_POLYGON = "POLYGON"
        private const val SHAPE_CIRCLE = "CIRCLE"
        private const val SHAPE_POINT = "POINT"

        @JvmField
        val CREATOR = InboxCreator
        object InboxCreator : Parcelable.Creator<Inbox> {
            override fun createFromParcel(parcel: Parcel): Inbox {
                return Inbox(parcel)
            }

            override fun newArray(size: Int): Array<Inbox?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * For example, "POINT(-89.88 29.76)" is cut after POINT, stripped of parentheses and split on
     * spaces with empty tokens dropped. That gives [-89.88, 29.76], which becomes LatLng(29.76,
     * -89.88) because WKT lists x (longitude) first.
     */
    fun parseWKTCircle(): LatLng {
        if (this.shape.isNullOrBlank()) throw IllegalArgumentException("No shape to parse")
        if (!this.isCircle) throw ShapeMismatchException("Trying to parse a circle the shape is not a circle. Use isCircle() method to check before parsing.")
        // Get only the values of latLng x1 x2 y1 y2 ..
        val latLngList = shape!!
            .substringAfter(SHAPE_POINT)
            .replace("(", "")
            .replace(")", "")
            .split(' ')
            .filter { it.isNotEmpty() }
            .map { it.trim().toDouble() }

        // Get only the latLng values
        val latLngs = latLngList.chunked(2) {
            // Careful on the x, y values!!!!
            LatLng(it[1], it[0])
        }

        // first() throws NoSuchElementException if no numbers were found. The circle's size comes
        // from the separate radius field.
        return latLngs.first()
    }

    fun parseWKTPolygon(): List<LatLng> {
        if (this.shape.isNullOrBlank()) throw IllegalArgumentException("No shape to parse")
        if (!this.isPolygon) throw ShapeMismatchException("Trying to parse a polygon but the shape is not a polygon. Use isPolygon() method to check before parsing.")
        //Figure: (-89.880555 29.76, -89.885555 30.173055, -90.076111 30.13625, -89.993889 29.672777, -89.880555 29.76) )
        //Locate where the figures data is into the string
        // Get only the values of latLng x1 x2 y1 y2 ..
        val latLngList = shape
            .substringAfter(SHAPE_POLYGON)
            .replace("(","")
            .replace(")","")
            .split(',')
            .map { it.trim().split(' ').map { it.toDouble()} }
            .fold(mutableListOf<Double>()) { init, item ->
                init.addAll(item)
                // The same mutable list is returned as the accumulator, so each pair is appended
                // to it in order.
                return@fold init
            }
        // Get only the latLng values
        val latLngs = latLngList.chunked(2) {
            // Careful on the x, y values!!!!
            LatLng(it[1], it[0])
        }

        return latLngs
    }
}
