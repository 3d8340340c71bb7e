/*
 * Sends the device's push token and location-tracking setting to the server for a logged-in user.
 * The token Single wraps Firebase's asynchronous instance-ID task. execute() compares the token
 * and setting with the settings PreferenceUtils already holds and posts only when they differ.
 * execute(token) posts a supplied token without comparing. Both store the sent settings locally
 * only after the request succeeds.
 */
package com.ixvirio.raveguardian.domain

import com.ixvirio.raveguardian.api.ApiService
import com.ixvirio.raveguardian.data.UserSession
import com.ixvirio.raveguardian.data.localStorage.EnvironmentStorage
import com.ixvirio.raveguardian.location.LocationSettings
import com.ixvirio.raveguardian.model.AccountSettings
import com.ixvirio.raveguardian.model.ResponseModel
import com.ixvirio.raveguardian.utils.Logs
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils

import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class UpdateDeviceValues(
        private val userSession: UserSession,
        private val utils: PreferenceUtils,
        private val apiService: ApiService,
        private val locationSettings: LocationSettings) {

    /**
     * Single.create runs this block on every subscription, so each execute() asks Firebase for the
     * instance ID again and completes from its listener. A failed task is logged and turned into
     * onError.
     */
    private val token: Single<String> = Single.create<String> { e ->

        val firebase: Task<InstanceIdResult> = FirebaseInstanceId.getInstance().instanceId
        firebase.addOnCompleteListener { task: Task<InstanceIdResult> ->

            when (task.isSuccessful) {
                true -> {
                    val token = task.result?.token
                    if (token != null) {
                        e.onSuccess(token)
                        return@addOnCompleteListener
                    }
                }
                false -> {
                    Logs.e(task.exception!!)
                    e.onError(Throwable(task.exception))
                }
            }
        }
    }.subscribeOn(Schedulers.computation())

    fun execute() {
        if (userSession.isLoggedIn.not()) return

        val single = token.flatMap { s ->
                val accountSettings = utils.getAccountSettings()
                val settings = AccountSettings(s, locationSettings.isLocationTrackingEnabled)
                // When the stored and current settings are equal, for example the same token with
                // tracking still enabled, this returns a placeholder ResponseModel and makes no
                // network call.
                if (accountSettings == settings) return@flatMap Single.just(ResponseModel(false, "Device value did not need to update", "/", "/"))

                apiService.sendDeviceValues(settings, EnvironmentStorage.getEnvironmentURL() + "deviceValues")
                .subscribeOn(Schedulers.io())
                .doOnSuccess { utils.setAccountSettings(settings) }
        }
        single.subscribe({ Logs.i(it.toString()) }, { Logs.log(it) })
    }

    fun execute(token: String?) {
        if (token == null || userSession.isLoggedIn.not()) return

        // defer builds the settings only at subscription, so the tracking flag is read at that
        // moment. There is no equality check here, so unchanged values are sent again.
        val single = Single.defer {
                val settings = AccountSettings(token, locationSettings.isLocationTrackingEnabled)
                apiService.sendDeviceValues(settings, EnvironmentStorage.getEnvironmentURL() + "deviceValues")
                        .subscribeOn(Schedulers.io())
                        .doOnSuccess { utils.setAccountSettings(settings) }
        }
        single.subscribe({}, { Logs.log(it) })
    }
}
