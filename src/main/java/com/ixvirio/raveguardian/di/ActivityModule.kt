package com.ixvirio.raveguardian.di

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module

const val ACTIVITY_SCOPE = "activity"

val activityModule: (KoinContext) -> ModuleDefinition = module {

    scope(ACTIVITY_SCOPE) {

    }

}
