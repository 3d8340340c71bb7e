@file:JvmName("RepositoryModuleKt")

package com.ixvirio.raveguardian.di

import com.ixvirio.raveguardian.mvp.home.locationUpdatesStates.ChatLocationSharing
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module

val repoModule: (KoinContext) -> ModuleDefinition = module {
    factory {
        ChatLocationSharing(androidContext())

    }
}
