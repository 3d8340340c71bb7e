/*
 * Creates and caches service objects, each built on first access from one RetrofitApi made from
 * the given context. All delegates share one reset manager, so one reset clears them together and
 * later provider calls rebuild them.
 */
package com.ixvirio.raveguardian.di

import android.content.Context

import com.ixvirio.raveguardian.api.ApiService
import com.ixvirio.raveguardian.api.ChatApi
import com.ixvirio.raveguardian.api.MyProfileApi
import com.ixvirio.raveguardian.api.RemoteCommandViewApi
import com.ixvirio.raveguardian.api.RetrofitApi
import com.ixvirio.raveguardian.api.TimerApi
import com.ixvirio.raveguardian.utils.resettableLazy
import com.ixvirio.raveguardian.utils.resettableManager

class NetworkModule(context: Context) {

    /**
     * Shared registry for every lazy below; resetting it also clears retrofitApi, so rebuilt
     * services come from a new RetrofitApi.
     */
    private val lazyMgr = resettableManager()

    private val retrofitApi by resettableLazy(lazyMgr) { RetrofitApi(context) }

    /**
     * Same ApiService interface as withTokenApi but built with false as the second argument, so
     * the two are separate cached instances.
     */
    private val noTokenApi by resettableLazy(lazyMgr) {
        retrofitApi.createService(ApiService::class.java, false)
    }

    private val withTokenApi by resettableLazy(lazyMgr) {
        retrofitApi.createService(ApiService::class.java)
    }

    private val timerApi by resettableLazy(lazyMgr) {
        retrofitApi.createService(TimerApi::class.java)
    }

    private val myProfileApi by resettableLazy(lazyMgr) {
        retrofitApi.createService(MyProfileApi::class.java)
    }

    private val chatApi by resettableLazy(lazyMgr) {
        retrofitApi.createService(ChatApi::class.java)
    }

    private val emergencyApi by resettableLazy(lazyMgr) {
        retrofitApi.createService(RemoteCommandViewApi::class.java)
    }

    // Drops every cached instance so the next access rebuilds it.
    fun reset() {
        lazyMgr.reset()
    }

    /**
     * Providers return the cached instance, so repeated calls give the same object until reset
     * runs.
     */
    fun provideApiWithToken(): ApiService = withTokenApi

    fun provideApiServiceNoToken(): ApiService = noTokenApi

    fun provideTimerApi(): TimerApi = timerApi

    fun provideChatApiWithToken(): ChatApi = chatApi

    fun provideMyProfileApiWithToken(): MyProfileApi = myProfileApi

    fun provideEmergencyApi(): RemoteCommandViewApi = emergencyApi

}
