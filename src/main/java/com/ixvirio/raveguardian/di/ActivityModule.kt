/*
 * Declares a Koin module holding an empty scope named ACTIVITY_SCOPE.
 */
package com.ixvirio.raveguardian.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val ACTIVITY_SCOPE = "activity"

val activityModule: Module = module {

    scope(named(ACTIVITY_SCOPE)) {

    }

}
