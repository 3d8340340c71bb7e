/*
 * Static access point to a single AppModule: setAppComponent stores it, rejecting null, and repo,
 * net, cases and mvvmModule forward to its providers. setAppComponent must run first, since before
 * that appComponent is null and each accessor throws NullPointerException.
 */
package com.ixvirio.raveguardian.di;

import android.support.annotation.NonNull;

import java.util.Objects;

public class Injection {

    // Hold a single instance of the app component
    private static AppModule appComponent;

    // Provide a setter in order to set the app component
    public static void setAppComponent(AppModule appComponent) {
        Injection.appComponent = Objects.requireNonNull(appComponent);
    }

    @NonNull
    public static RepositoryModule repo() {
        return appComponent.provideRepo();
    }

    @NonNull
    public static NetworkModule net() {
        return appComponent.provideNetworking();
    }

    @NonNull
    public static UseCasesModule cases() {
        return appComponent.provideUseCases();
    }

    /**
     * Does nothing if no component was set; otherwise it asks the component to reset and keeps the
     * same reference.
     */
    public static void resetAppComponent() {
        if (appComponent != null) {
            appComponent.resetAll();
        }
    }

    public static ViewModelModule mvvmModule() {
        return appComponent.provideViewModelModule();
    }
}
