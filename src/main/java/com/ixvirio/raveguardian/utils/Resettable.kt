/*
 * Contract for the objects that MutableLazyUtil.reset() calls reset on.
 */
package com.ixvirio.raveguardian.utils

interface Resettable {
  fun reset()
}
