/*
 * Wraps a nullable list of TimerData as one saved history entry. Two entries are equal when their
 * lists are equal element by element, and the hash comes from the list.
 */
package com.ixvirio.raveguardian.mvp.timerSocial

import com.ixvirio.raveguardian.mvp.timer.model.TimerData

import java.util.Arrays

data class TimerHistorySocialItem(val timerData: List<TimerData>?) {

  /**
   * The repository uses this check to reject entries with no timers.
   */
  fun isEmpty(): Boolean = timerData == null || timerData.isEmpty()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as TimerHistorySocialItem

    // Wrapping each list in a one-element array lets two null lists compare equal.
    return Arrays.deepEquals(arrayOf(timerData), arrayOf(other.timerData))
  }

  override fun hashCode(): Int {
    // A null list hashes to 0, so this matches equals.
    return timerData?.hashCode() ?: 0
  }
}
