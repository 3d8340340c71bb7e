/*
 * Keeps a history of note strings through HistoryRepository under its own key. The Gson TypeToken
 * gives the generic ArrayList<String> type that erasure would otherwise hide.
 */
package com.ixvirio.raveguardian.data.timer

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.ixvirio.raveguardian.data.HistoryRepository

import java.lang.reflect.Type

class TimerHistoryNotesRepository(context: Context) : HistoryRepository<String>(context) {

    override fun withKey(): String {
        return KEY
    }

    override fun getListType(): Type {
        return object : TypeToken<ArrayList<String>>() {}.type
    }

    companion object {
        private const val KEY = "timer_notes_key"
    }
}
