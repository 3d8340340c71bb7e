/*
 * Performs process-wide startup: it stores the application as a static instance, starts Koin with
 * repoModule and activityModule, sets the Injection app component, runs AppInitHelper and
 * PowerConnectionReceiver setup, and installs a Picasso singleton that logs load errors. Firebase
 * and device-value setup then run off the main thread. Crashlytics setup is a separate static
 * method that onCreate does not call.
 */
package com.ixvirio.raveguardian

import android.app.Application
import android.content.Context
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.google.firebase.FirebaseApp
import com.ixvirio.raveguardian.di.AppModule
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.di.activityModule
import com.ixvirio.raveguardian.di.repoModule
import com.ixvirio.raveguardian.domain.PowerConnectionReceiver
import com.ixvirio.raveguardian.utils.AppInitHelper
import com.ixvirio.raveguardian.utils.Logs
import com.squareup.picasso.Picasso
import io.fabric.sdk.android.Fabric
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class GuardianApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so instance is already set for any code run later in onCreate.
        instance = this

        startKoin {
            androidContext(this@GuardianApplication)
            modules(listOf(repoModule, activityModule))
        }

        AppInitHelper.intPrefsAndLogging(this)
        setAppComponent(this)
        PowerConnectionReceiver.scheduleBackgroundLocationStatusMonitoring(this)

        val builder = Picasso.Builder(this)
        builder.listener{_, _, e ->
            Logs.log(e) }
        val built = builder.build()
        // Must run before any other Picasso singleton access, otherwise a default singleton
        // already exists and this call throws.
        Picasso.setSingletonInstance(built)
        // Runs on a computation thread; success is logged on the main thread and errors are only
        // printed, so startup does not fail.
        Completable.fromRunnable {
            FirebaseApp.initializeApp(this)
            Injection.cases().provideDeviceValues().execute()
        }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action { Logs.log("Success setup: ") }, Consumer { it.printStackTrace() })
    }

    companion object {

        @JvmStatic
        var instance: GuardianApplication? = null
            /**
             * Writable only inside the class; null until onCreate runs.
             */
            private set

        @JvmStatic
        fun setAppComponent(context: Context) {
            Injection.setAppComponent(AppModule(context))
        }

        @JvmStatic
        fun initCrashlytics(context: Context) {
            Fabric.with(
                context, Crashlytics.Builder()
                    .core(
                        CrashlyticsCore.Builder()
                            .disabled(false)
                            .build()
                    )
                    .build()
            )
        }
    }
}
