/*
 * Saves TimerHistorySocialItem entries under a fixed key through HistoryRepository. It gives Gson
 * the list type it needs to rebuild them, and it drops null or empty entries when they are added.
 */
package com.ixvirio.raveguardian.mvp.timerSocial

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.ixvirio.raveguardian.data.HistoryRepository

import java.lang.reflect.Type

class TimerHistorySocialRepository(context: Context)
  : HistoryRepository<TimerHistorySocialItem>(context) {

  /**
   * An anonymous TypeToken subclass keeps the generic element type at runtime. Without it, Gson
   * could not rebuild the items as TimerHistorySocialItem.
   */
  override fun getListType(): Type =
      object : TypeToken<ArrayList<TimerHistorySocialItem>>() {}.type

  override fun withKey(): String = "TIMER_SOCIAL_HISTORY_REPOSITORY"

  override fun add(position: Int, item: TimerHistorySocialItem?) {
    // Null or empty items are ignored without any error, so positions do not change after such a
    // call.
    if (item != null && !item.isEmpty()) {
      super.add(position, item)
    }
  }
}
