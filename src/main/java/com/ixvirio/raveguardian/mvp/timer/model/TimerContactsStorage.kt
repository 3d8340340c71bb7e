/*
 * Persists the list of TimerContactsModel items through BaseStorage under a fixed key, and maps
 * that list to TimerData.
 */
package com.ixvirio.raveguardian.mvp.timer.model

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.ixvirio.raveguardian.data.myProfile.BaseStorage
import java.lang.reflect.Type

class TimerContactsStorage(context: Context) : BaseStorage<TimerContactsModel>(context){
    override fun withKey(): String {
        return "TIMER_MODEL_PERSIST"
    }

    override fun getListType(): Type {
        // The anonymous TypeToken subclass keeps the generic ArrayList element type for Gson,
        // which erasure would otherwise drop.
        val type = object: TypeToken<ArrayList<TimerContactsModel>>(){

        }.type
        return type
    }

    fun contactListToTimerData(): List<TimerData> {
        return items.map {
            it.toTimerData()
        }
    }

}
