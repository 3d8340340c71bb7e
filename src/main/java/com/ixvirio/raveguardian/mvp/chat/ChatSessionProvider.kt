/*
 * Lazy initializer that returns a new ChatSession each time it is invoked.
 */
package com.ixvirio.raveguardian.mvp.chat

import com.ixvirio.raveguardian.mvp.chat.domain.ChatSession

internal object ChatSessionProvider : () -> ChatSession {
    override fun invoke(): ChatSession {
        return ChatSession()
    }
}
