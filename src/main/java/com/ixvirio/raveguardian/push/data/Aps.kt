package com.ixvirio.raveguardian.push.data

/**
 * {
 *
 * "alert": {
 * "body": "Chat is available alert zone",
 * "title": ""
 * },
 * "sound": "default"
 * }
 */
data class Aps(var alert: Alert? = null,
               var sound: String? = null,
               var badge: String? = null
) {
    /**
     * False when the payload had no alert object.
     */
    fun hasAlert(): Boolean = alert != null
}
