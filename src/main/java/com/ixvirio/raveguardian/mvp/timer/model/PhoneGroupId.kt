/*
 * Combines a phone type label's hash with a contact id into one Long key.
 */
package com.ixvirio.raveguardian.mvp.timer.model

import kotlin.math.abs

object PhoneGroupId {
    fun createCustomPhoneId(type: String, id: Long): Long {
        return abs(type.hashCode() + id)
    }
}
