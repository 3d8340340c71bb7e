/*
 * Keeps the app's branding as a JSON string in a private preferences file and exposes the current
 * value through a BehaviorSubject, so each new subscriber receives the latest branding at once. On
 * construction the stream is seeded with a default Branding, then replaced by the stored JSON
 * parsed with Gson. saveBranding pushes to the stream before persisting. Each instance has its own
 * stream, so a save reaches only that instance's subscribers.
 */
package com.ixvirio.raveguardian.data.branding

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.ixvirio.raveguardian.model.Branding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class BrandingRepository(context: Context) {

    /**
     * The default value keeps the stream non-empty before anything stored is loaded.
     */
    private val brandingStream = BehaviorSubject.createDefault(Branding())

    private val preferences: SharedPreferences =
        context.getSharedPreferences(KEY_BRANDING, Context.MODE_PRIVATE)

    private val gson = Gson()

    val branding: Observable<Branding>
        get() = brandingStream

    init {
        brandingStream.subscribeOn(AndroidSchedulers.mainThread())

        val storedBranding = getString(KEY_BRANDING)

        // Gson returns null for a null string, so when nothing is stored the stream gets a fresh
        // default Branding.
        brandingStream.onNext(
            gson.fromJson(storedBranding, Branding::class.java) ?: Branding()
        )
    }

    fun saveBranding(branding: Branding) {
        val brandingString = gson.toJson(branding, Branding::class.java)
        brandingStream.onNext(branding)
        storeString(brandingString, KEY_BRANDING)
    }

    /**
     * Reads any key in the branding file and returns null when it is absent.
     */
    fun getString(prefKey: String): String? {
        val store = preferences
        return store.getString(prefKey, null)
    }

    private fun storeString(string: String, prefKey: String) {
        val store = preferences
        val editor = store.edit()

        editor.putString(prefKey, string)
        editor.apply()
    }

    /**
     * Clears the file on disk through the given context; the stream keeps its current value.
     */
    fun clearAll(context: Context) {
        context.getSharedPreferences(KEY_BRANDING, Context.MODE_PRIVATE).edit()
            .clear().apply()
    }

    companion object {

        /**
         * Used as both the preferences file name and the key of the JSON entry.
         */
        private const val KEY_BRANDING = "branding_info_key"
    }
}
