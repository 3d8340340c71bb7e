/*
 * Adapts a lambda into a LiveData Observer by passing each changed value to it.
 */
package com.ixvirio.raveguardian.mvp.profile

import android.arch.lifecycle.Observer

internal class ProfileFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
