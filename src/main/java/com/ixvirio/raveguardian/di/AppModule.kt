package com.ixvirio.raveguardian.di

import android.content.Context

/**
 * Collection of DI 'modules' to aid with dependency injection.
 *
 * The constructor takes a context value which is used to build the default modules.
 */
class AppModule(
        context: Context,
        private val networkModule: NetworkModule = NetworkModule(context),
        private val useCasesModule: UseCasesModule = UseCasesModule(context),
        private val repository: RepositoryModule = RepositoryModule(context, networkModule.provideTimerApi()),
        private val viewModelModule: ViewModelModule = ViewModelModule(repository, networkModule),
        private val locationModule: LocationModule = LocationModule(context)
) {

    /**
     * Default arguments evaluate in order, so networkModule exists before repository takes its
     * timer API.
     */
    fun provideRepo() = repository
    fun provideNetworking() = networkModule
    fun provideLocation() = locationModule
    fun provideUseCases() = useCasesModule
    fun provideViewModelModule() = viewModelModule

    /**
     * viewModelModule is not reset here; it keeps the same repository and networkModule instances.
     */
    fun resetAll() {
        networkModule.reset()
        repository.reset()
        locationModule.reset()
        useCasesModule.reset()
    }
}
