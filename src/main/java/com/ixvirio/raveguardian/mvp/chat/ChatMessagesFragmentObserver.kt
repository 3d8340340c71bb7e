/*
 * Adapts a Kotlin function into a LiveData Observer, passing each value through, including null.
 */
package com.ixvirio.raveguardian.mvp.chat

import android.arch.lifecycle.Observer

internal class ChatMessagesFragmentObserver<T>(private val function: (t: T?) -> Unit) : Observer<T> {
    override fun onChanged(t: T?) {
        function(t)
    }
}
