/*
 * Supplies an ApiService created by a RetrofitApi built from the context. Both properties are
 * resettableLazy delegates tied to lazyMgr, and reset() passes the call to lazyMgr.reset().
 * withTokenApi is built from retrofitApi.
 */
package com.ixvirio.raveguardian.di

import android.content.Context
import com.ixvirio.raveguardian.api.ApiService
import com.ixvirio.raveguardian.api.RetrofitApi
import com.ixvirio.raveguardian.utils.resettableLazy
import com.ixvirio.raveguardian.utils.resettableManager

class LocationModule(context: Context) {
    private val lazyMgr = resettableManager()
    private val retrofitApi: RetrofitApi by resettableLazy(lazyMgr) { RetrofitApi(context) }
    private val withTokenApi: ApiService by resettableLazy(lazyMgr) { retrofitApi.createService(ApiService::class.java) }
    fun provideApiWithToken() = withTokenApi

    fun reset() = lazyMgr.reset()
}
