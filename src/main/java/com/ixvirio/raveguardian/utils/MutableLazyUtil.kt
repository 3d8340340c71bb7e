package com.ixvirio.raveguardian.utils

import java.util.LinkedList

/**
 * This class adds support for resettable lazy properties. It manages a list of delegates and calls
 * reset() on all of them when the reset() method is called on this object.
 */
class MutableLazyUtil {
  private val managedDelegates = LinkedList<Resettable>()

  fun register(managed: com.ixvirio.raveguardian.utils.Resettable) {
    synchronized(managedDelegates) {
      managedDelegates.add(managed)
    }
  }

  fun reset() {
    synchronized(managedDelegates) {
      // Delegates are reset while the lock is held, so a concurrent register waits until the reset
      // finishes.
      for (delegate in managedDelegates) {
        delegate.reset()
      }

      // Registrations last for one reset only; a delegate must register again to be reset next
      // time.
      managedDelegates.clear()
    }
  }
}
