package com.ixvirio.raveguardian.mvp.chat

import android.arch.lifecycle.Observer

internal class ChatMessagesFragmentSamAndroidArchLifecycleObserverClosure0(private val function: (t: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
