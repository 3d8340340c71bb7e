/*
 * Supplies the injected chat repository to a by-lazy delegate, so the lookup happens on first
 * access.
 */
package com.ixvirio.raveguardian.mvp.chat

import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatRepository

internal object ChatRepositoryProvider : () -> ChatRepository {
    override fun invoke(): ChatRepository {
        return Injection.repo().chatRepository
    }
}
