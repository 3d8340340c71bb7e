/*
 * Registers a Koin factory that builds a new ChatLocationSharing from the Android context each
 * time one is requested.
 */
@file:JvmName("RepositoryModuleKt")

package com.ixvirio.raveguardian.di

import com.ixvirio.raveguardian.mvp.home.locationUpdatesStates.ChatLocationSharing
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val repoModule: Module = module {
    factory {
        ChatLocationSharing(androidContext())

    }
}
