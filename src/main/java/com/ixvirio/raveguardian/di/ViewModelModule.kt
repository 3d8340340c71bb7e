/*
 * Builds the app's view models. As a ViewModelProvider.Factory it creates each supported view
 * model from dependencies taken from the repository and network modules. Its two get helpers pass
 * the factory to ViewModelProviders, so each instance is scoped to a fragment or activity and is
 * created only when that scope has none cached.
 */
package com.ixvirio.raveguardian.di

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

import com.ixvirio.raveguardian.mvp.register.RegisterViewModel
import com.ixvirio.raveguardian.mvp.timer.TimerPresenter
import com.ixvirio.raveguardian.mvp.timerMap.MinuteLeftViewModel
import com.ixvirio.raveguardian.mvp.timerSchedule.OperationHours
import com.ixvirio.raveguardian.mvp.timerSchedule.ScheduleViewModel

class ViewModelModule(private val repository: RepositoryModule, private val api: NetworkModule) : ViewModelProvider.Factory {

    /**
     * Branches are tested in order with isAssignableFrom, so the first listed class that equals
     * modelClass or is a superclass of it wins. An unsupported class throws
     * ClassNotFoundException, and the result is cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            ScheduleViewModel::class.java.isAssignableFrom(modelClass) -> ScheduleViewModel(repository.provideTimerRepo())
            MinuteLeftViewModel::class.java.isAssignableFrom(modelClass) -> {
                val storage = repository.provideConfig()
                MinuteLeftViewModel(
                            repository.timerStorageOfficial(), storage, api.provideTimerApi())
            }

            RegisterViewModel::class.java.isAssignableFrom(modelClass) -> RegisterViewModel()
            // OperationHours is built here with 4 rather than taken from the repository module.
            TimerPresenter::class.java.isAssignableFrom(modelClass) -> TimerPresenter(repository.provideTimerRepo(), repository.timerContactsStorage(),
                            repository.timerStorageSocial(), repository.timerStorageOfficial(), OperationHours(4), repository.provideConfig()
            )
            else -> throw ClassNotFoundException("ViewModel not found")
        } as T
    }

    fun <T : ViewModel> get(fragment: Fragment, modelClass: Class<T>): T =
            ViewModelProviders.of(fragment, this)[modelClass]

    fun <T : ViewModel> get(activity: FragmentActivity, modelClass: Class<T>): T =
            ViewModelProviders.of(activity, this)[modelClass]
}
