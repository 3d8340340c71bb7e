/*
 * On every broadcast it injects dependencies, asks the tracker for the current location, and packs
 * the latitude, longitude and accuracy it gets into a LocationData with purpose "dynamic". It then
 * restarts location requests with a default LocationRequestModel and submits the data through the
 * update-location use case. Success values go to NoOpConsumer, and failures go to
 * ErrorTracePrinter or LocationErrorPrinter. The getters throw while the injected fields are null,
 * so they only work after onReceive has injected.
 */
package com.ixvirio.raveguardian.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.di.component.ActivityComponent;
import com.ixvirio.raveguardian.di.module.RegisterModule;
import com.ixvirio.raveguardian.domain.model.location.LocationData;
import com.ixvirio.raveguardian.domain.usecase.SingleUseCase;
import com.ixvirio.raveguardian.location.LocationTracker;
import com.ixvirio.raveguardian.viewmodels.LocationRequestModel;

import g.b0.d.k_2;
import g.q;

import javax.inject.Inject;

/**
 * Broadcast receiver for Location alarms.
 */
public final class LocationAlarmBroadcastReceiver extends BroadcastReceiver {

    /**
     * Returns the injected use case; while the field is null it calls k_2.q with the field name
     * and then throws a NullPointerException.
     */
    public SingleUseCase<LocationData> getUpdateUserLocationUseCaseModel() {
        SingleUseCase<LocationData> useCase = updateUserLocationUseCaseModel;
        if (useCase == null) {
            k_2.q("updateUserLocationUseCaseModel");
            throw null;
        }
        return useCase;
    }

    /**
     * Same null guard for the tracker; the location callback reads both fields through these
     * getters.
     */
    public LocationTracker getLocationManager() {
        LocationTracker tracker = locationManager;
        if (tracker == null) {
            k_2.q("locationManager");
            throw null;
        }
        return tracker;
    }

    @Inject
    public SingleUseCase<LocationData> updateUserLocationUseCaseModel;
    @Inject
    public LocationTracker locationManager;

    /**
     * Inject dependencies
     */
    private void injectDependencies() {
        ActivityComponent.ComponentBuilder builder = ActivityComponent.builder();
        builder.appComponent(GuardianApplication.Companion.getAppComponent());
        builder.registerModule(new RegisterModule());
        builder.build().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        /** Inject dependencies */
        injectDependencies();

        // Injection has just run, so this guard only trips if the component left the field unset.
        LocationTracker tracker = locationManager;
        if (tracker == null) {
            k_2.q("locationManager");
            throw null;
        }
        // The anonymous callback receives a triple whose parts a, b and c become latitude,
        // longitude and accuracy, and LocationErrorPrinter is passed as the throwable consumer.
        tracker.getCurrentLocation()
                .g(new f.a.g0.e.d_2<q<Double, Double, Float>>() {
                       @Override
                        public void accept(q<Double, Double, Float> doubleDoubleFloatTriple) {

                           SingleUseCase<LocationData> useCase  = getUpdateUserLocationUseCaseModel();
                            LocationData locationData = new LocationData();
                            locationData.setLatitude(doubleDoubleFloatTriple.a());
                            locationData.setLongitude(doubleDoubleFloatTriple.b());
                            locationData.setAccuracy(doubleDoubleFloatTriple.c());
                            locationData.setPurpose("dynamic");
                            // A new default LocationRequestModel is requested before the use case
                            // runs, so the upload does not wait on it.
                            getLocationManager().requestLocationUpdates(new LocationRequestModel());
                            // The use case result is discarded by NoOpConsumer, and its errors are
                            // only printed by ErrorTracePrinter.
                            useCase.executeSingle(locationData).g(NoOpConsumer.INSTANCE, ErrorTracePrinter.INSTANCE);
                        }
                }, LocationErrorPrinter.INSTANCE);
    }
}
