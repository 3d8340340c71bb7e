/*
 * Holds the timer's collected locations in one app-wide instance backed by SharedPreferences. The
 * constructor loads the saved JSON list. Each add posts the new data on RxBus under EVENT_LOCATION
 * before appending it, and getList hands out copies. The list is written back as JSON only when
 * the observed lifecycle is destroyed, and clearStorage wipes both the saved entry and the memory
 * list.
 */
package com.ixvirio.raveguardian.mvp.timerMap;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.support.annotation.NonNull;

import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TimerLocationsStorage implements DefaultLifecycleObserver {
    private static final String TIMER_LOCATION_STORAGE = "TIMER_LOCATION_STORAGE_";
    private List<Location> list = new ArrayList<>();
    private SharedPreferences preferences;

    private static TimerLocationsStorage storage;

    public static final String EVENT_LOCATION = "EVENT_TIMER_LOCATION";

    /**
     * Created on the first call; later calls return the same instance and ignore their context.
     */
    public static TimerLocationsStorage get(Context context) {
        if (storage == null)
            storage = new TimerLocationsStorage(context);
        return storage;
    }

    private TimerLocationsStorage(Context context) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        preferences = context.getSharedPreferences(TIMER_LOCATION_STORAGE, Context.MODE_PRIVATE);
        // The "[]" default yields an empty list when nothing is saved; Optional below turns a null
        // from Gson into an empty list.
        String storedLocations = preferences.getString(TIMER_LOCATION_STORAGE, "[]");

        List<Location> castedLocations = gson.fromJson(storedLocations, getListType());
        list.addAll(Optional.ofNullable(castedLocations).orElse(Collections.emptyList()));
    }

    public void clearStorage() {
        preferences.edit().remove(TIMER_LOCATION_STORAGE).apply();
        if (list != null)
            list.clear();
    }

    public void add(Location location) {
        // The single-location overload posts one Location, while the list overload posts the whole
        // List under the same tag.
        RxBus.get().post(EVENT_LOCATION, location);
        list.add(location);
    }

    public void add(List<Location> locations) {
        RxBus.get().post(EVENT_LOCATION, locations);
        list.addAll(locations);
    }

    public ArrayList<Location> getList() {
        // Returns a copy, so callers cannot change the stored list.
        return new ArrayList<>(list);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // apply writes asynchronously; locations added after this point are saved only by a later
        // destroy.
        preferences.edit().putString(TIMER_LOCATION_STORAGE, gson.toJson(list, getListType())).apply();
    }

    private Type getListType() {
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // read and write a list of Location.
        return new TypeToken<ArrayList<Location>>() {
        }.getType();
    }
}
