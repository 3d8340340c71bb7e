/*
 * Gson model of a user profile: absent sections stay null, while rave911Sharing defaults to not
 * shared.
 */
package com.ixvirio.raveguardian.data.myProfile

import com.google.gson.annotations.SerializedName
import com.ixvirio.raveguardian.data.Metadata

class MyProfileData {

    @SerializedName("metadata")
    var metadata: Metadata? = null

    @SerializedName("accountData")
    var accountData: AccountData? = null

    @SerializedName("emergencyContacts")
    var emergencyContacts: List<EmergencyContact>? = null

    @SerializedName("customFields")
    var customFieldsDescription: MutableList<CustomFieldsDescription>? = null

    @SerializedName("vehicles")
    var vehicles: List<Vehicle>? = null

    @SerializedName("rave911Sharing")
    val rave911Sharing: ShareProfile = ShareProfile(false)

    /**
     * Sorts the mutable list in place by the elements' natural order and returns that same list; a
     * null list gives null.
     */
    fun getSortedCustomFieldDescription(): List<CustomFieldsDescription>? {
        return customFieldsDescription?.also { it.sort() }
            ?: customFieldsDescription
    }
}
