/*
 * Gathers the chat string keys and file names, plus static helpers backed by
 * ChatSharedPreferences. The helpers store the selected category, read the location banner flag
 * and classify sender strings. The nested source-only annotation classes group the allowed string
 * values for parameters such as the low-memory severity. getLowMemoryWarningMessage turns a
 * severity into a position in a string-array resource. The sender predicates compare a nullable
 * string against those constants.
 */
package com.ixvirio.raveguardian.mvp.chat

import android.content.Context

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences

class ChatConstants {

    companion object {

        const val CHAT_FILE_DIR: String = "chat_folder"

        const val CHAT_FAILED_MESSAGE = "failedMessage"

        const val CHAT_FAILED_FILE = "failedFile"

        const val CHAT_FAILED_TIME_STAMP = "failedTimeStamp"

        const val CHAT_IMAGE_NAME = "compressed_image.jpg"

        /**
         * Prepended to most preference keys. The last three keys below are used without it.
         */
        const val KEY_PREFIX = "com.zentaza.guardianapp."

        const val KEY_INTENT = "${KEY_PREFIX}basic_intent"

        /**
         * Private, so the category is only stored and read through
         * setCategoryName/getCategoryName.
         */
        private const val KEY_CHAT_CATEGORY_NAME = "${KEY_PREFIX}category_name"

        private const val KEY_CHAT_CATEGORY_ID = "${KEY_PREFIX}category_id"

        const val KEY_MESSAGE_UPLOAD_ATTEMPTED = "${KEY_PREFIX}upload_error"

        const val KEY_CHAT_CONFIRM_LEAVE_ANONYMOUS_MODE = "${KEY_PREFIX}leave_anonymous"

        const val KEY_CHAT_LOW_MEMORY_WARNING = "${KEY_PREFIX}low_memory"

        const val KEY_CHAT_LOCATION_SERVICE_IS_RUNNING = "${KEY_PREFIX}chat_location_active"

        const val KEY_IS_LOCATION_BANNER_VISIBLE = "${KEY_PREFIX}location_banner_visible"

        const val KEY_SHARE_LOCATION_REQUEST_COUNTER = "share_location_request"

        const val KEY_LOCATION_PROVIDER_CHANGED = "provider_changed"

        const val KEY_CHAT_PUSH_MESSAGE_RECEIVED = "new_chat_push_message"

        @JvmStatic
        fun getLowMemoryWarningMessage(context: Context, @LowMemoryWarningSeverityLevel severityLevel: String): String {
            val messages = context.resources.getStringArray(R.array.chat_message_memory_warning_body)
            return when (severityLevel) {
                LowMemoryWarningSeverityLevel.HIGH -> messages[0]
                LowMemoryWarningSeverityLevel.MEDIUM -> messages[1]
                LowMemoryWarningSeverityLevel.LOW -> messages[2]
                else -> messages[2]
            }
        }

        @JvmStatic
        fun isLocationBannerVisible(): Boolean {
            // Returns false when the key was never written.
            return ChatSharedPreferences.read(KEY_IS_LOCATION_BANNER_VISIBLE, false)
        }

        @JvmStatic
        fun setCategoryId(id: Long) {
            // Written on each category row click in ChatCategoryFragment.
            ChatSharedPreferences.write(KEY_CHAT_CATEGORY_ID, id)
        }

        /**
         * Returns 0L when no category has been stored.
         */
        @JvmStatic
        val categoryId: Long
            get() = ChatSharedPreferences.read(KEY_CHAT_CATEGORY_ID, 0L)

        @JvmStatic
        fun setCategoryName(name: String) {
            ChatSharedPreferences.write(KEY_CHAT_CATEGORY_NAME, name)
        }

        @JvmStatic
        fun getCategoryName(): String {
            // Returns the empty default when no name has been stored.
            return ChatSharedPreferences.read(KEY_CHAT_CATEGORY_NAME, "")
        }

        @JvmStatic
        fun isStreamLocationSettings(sender: String?): Boolean {
            // Matches only the exact constant; null or empty input gives false.
            return !sender.isNullOrEmpty() && sender == LocationStreamSender.LAUNCH_STREAM_LOCATION_SETTINGS
        }

        @JvmStatic
        fun isAllowLocationBasedMessaging(sender: String?): Boolean {
            return !sender.isNullOrEmpty() && sender == LocationStreamSender.ALLOW_LOCATION_BASED_MESSAGING
        }

        @JvmStatic
        fun isLocationStream(sender: String?): Boolean {
            // LowBatteryWarningLocationStreamOption.STREAM and LocationRationaleSender.STREAM hold
            // the same "STREAM" text, so values from either group match here. The same holds for
            // "SEND" in isLocationSend.
            return !sender.isNullOrEmpty() && sender == LowBatteryWarningLocationStreamOption.STREAM
        }

        @JvmStatic
        fun isLocationSend(sender: String?): Boolean {
            return !sender.isNullOrEmpty() && sender == LowBatteryWarningLocationStreamOption.SEND
        }

        @JvmStatic
        fun isLocationSender(sender: String?): Boolean {
            // True for "SEND" or "STREAM". "CANCEL", null or any other text gives false.
            return (!sender.isNullOrEmpty() && (isLocationStream(sender) || isLocationSend(sender)))
        }

    }

    /**
     * With SOURCE retention, the annotation is dropped from the compiled output. Only the string
     * constants in the companion remain for comparisons.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LocationStreamSender {
        companion object {
            const val ALLOW_LOCATION_BASED_MESSAGING = "ALLOW_LOCATION_BASED_MESSAGING"
            const val LAUNCH_STREAM_LOCATION_SETTINGS = "LAUNCH_STREAM_LOCATION_SETTINGS"
            const val LAUNCH_STREAM_LOW_BATTERY = "LAUNCH_STREAM_LOW_BATTERY"
            const val CLOSE_STREAM_BANNER = "CLOSE_STREAM_BANNER"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class LocationRationaleSender {
        companion object {
            const val SEND = "SEND"
            const val STREAM = "STREAM"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class LowBatteryWarningLocationStreamOption {
        companion object {
            const val SEND = "SEND"
            const val STREAM = "STREAM"
            const val CANCEL = "CANCEL"
        }
    }

    /**
     * Marks the severityLevel parameter of getLowMemoryWarningMessage with the three accepted
     * values.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LowMemoryWarningSeverityLevel {
        companion object {
            const val HIGH = "HIGH"
            const val MEDIUM = "MEDIUM"
            const val LOW = "LOW"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ChatPushNotificationSender {
        companion object {
            const val CHAT_REPLY = "CHAT_REPLY"
            const val CHAT_CLOSE = "CHAT_CLOSE"
        }
    }

}
