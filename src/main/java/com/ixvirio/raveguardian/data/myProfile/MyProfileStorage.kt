/*
 * Splits a MyProfileData across separate stores for vehicles, emergency contacts, account data,
 * metadata and custom field descriptions, and keeps the sharing flag as JSON in its own
 * preferences file. storeMyProfileData stores missing vehicle or contact lists as empty. It skips
 * null metadata. sharingProfile reads and parses the JSON again on each access and falls back to
 * not shared. clear empties the five sub-stores.
 */
package com.ixvirio.raveguardian.data.myProfile

import android.content.Context

import com.google.gson.Gson
import com.ixvirio.raveguardian.data.MetadataStorage

class MyProfileStorage(context: Context) {

    private val mVehiclesStorage = VehiclesStorage(context)
    private val mEmergencyStorage = EmergencyStorage(context)
    private val mAccountDataStorage: AccountDataStorage = AccountDataStorage(context)
    val metadataStorage: MetadataStorage = MetadataStorage(context)
    private val mCustomFieldDescriptionStorage = CustomFieldDescriptionStorage(context)

    private val prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE)

    fun storeMyProfileData(myProfileData: MyProfileData) {
        // A null list is stored as an empty list.
        mVehiclesStorage.store(myProfileData.vehicles.orEmpty())
        mEmergencyStorage.store(myProfileData.emergencyContacts.orEmpty())
        this.mAccountDataStorage.saveAccount(myProfileData.accountData)
        // When metadata is null, whatever metadata was stored before stays in place.
        myProfileData.metadata?.let { metadataStorage.storeMetadata(it) }
        // Sorting happens in place on the profile's own list; a null list is passed through as
        // null.
        mCustomFieldDescriptionStorage.store(myProfileData.getSortedCustomFieldDescription())
        save(myProfileData.rave911Sharing)
    }

    fun save(shareProfile: ShareProfile) {
        prefs.edit().putString(KEY, shareProfile.toJson()).apply()
    }

    val isSharingProfile: Boolean
        get() = sharingProfile.shared

    val sharingProfile: ShareProfile
        get() {
            val json = prefs.getString(KEY, null)
            // For example, a stored value of {"shared":true} gives shared true, and no entry at
            // all gives ShareProfile() with shared false.
            return if (json != null) Gson().fromJson(json, ShareProfile::class.java) else ShareProfile()
        }

    fun clear() {
        mVehiclesStorage.clear()
        mEmergencyStorage.clear()
        this.mAccountDataStorage.clear()
        metadataStorage.clear()
        mCustomFieldDescriptionStorage.clear()
    }

    companion object {
        /**
         * Used as both the preferences file name and the key of the JSON entry.
         */
        private const val KEY = "sharing_profile_"
    }
}
