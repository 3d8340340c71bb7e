/*
 * Persists a single Metadata object as Gson JSON in the shared preferences inherited from
 * BaseStorage, under one fixed key. storeMetadata overwrites the stored value, and getMetadata
 * reads it back, falling back to a default Metadata.
 */
package com.ixvirio.raveguardian.data

import android.content.Context
import com.ixvirio.raveguardian.data.myProfile.BaseStorage
import java.lang.reflect.Type

/**
 * This handles data persistence for metadata
 */
class MetadataStorage(context: Context) : BaseStorage<Metadata>(context) {

    /**
     * Get the stored metadata
     */
    fun getMetadata(): Metadata {
        // When the key is missing, the JSON of a default Metadata is parsed instead, and a null
        // parse result also yields Metadata().
        return mSharedPreferences.getString(METADATA_KEY, mGson.toJson(Metadata()))
                .let { mGson.fromJson<Metadata>(it, Metadata::class.java) } ?: Metadata()
    }

    /**
     * Stores the provided [metadata]
     */
    fun storeMetadata(metadata: Metadata) {
        mSharedPreferences.edit().putString(METADATA_KEY, mGson.toJson(metadata)).apply()
    }

    /**
     * Returns the same key that getMetadata and storeMetadata use.
     */
    override fun withKey(): String {
        return METADATA_KEY
    }

    override fun getListType(): Type? {
        TODO("we don't have metadata arrays")
    }

    companion object {
        private const val METADATA_KEY = "metadata_key"
    }
}
