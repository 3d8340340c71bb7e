package com.ixvirio.raveguardian.data.myProfile;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of items as JSON in the shared preferences, under the key {@link #withKey()}.
 * Storages that keep a single object use {@link #mSharedPreferences} and {@link #mGson} under
 * that key themselves.
 *
 * @param <T> the stored item
 */
public class BaseStorage<T> {
    private static final String PREFS_KEY = "my_profile_storage";

    protected final SharedPreferences mSharedPreferences;
    protected final Gson mGson = new Gson();

    public BaseStorage(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
    }

    /**
     * @return the type of the stored list; a list of plain JSON values unless a storage names its
     * own, e.g. {@code new TypeToken<ArrayList<Vehicle>>(){}.getType()}
     */
    protected Type getListType() {
        return ArrayList.class;
    }

    /**
     * @return the key the items are stored under, the storage's class name unless it names its own
     */
    protected String withKey() {
        return getClass().getName();
    }

    public void store(List<T> items) {
        List<T> list = items == null ? new ArrayList<>() : items;
        mSharedPreferences.edit().putString(withKey(), mGson.toJson(list, getListType())).apply();
    }

    /**
     * @return a modifiable copy of the stored items, empty when none are stored
     */
    public List<T> getItems() {
        String json = mSharedPreferences.getString(withKey(), null);
        List<T> items = json == null ? null : mGson.fromJson(json, getListType());
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public void add(T item) {
        List<T> items = getItems();
        items.add(item);
        store(items);
    }

    /**
     * Puts the item in place of the one at the position, or adds it when there is none there.
     */
    public void replace(int position, T item) {
        List<T> items = getItems();
        if (position >= 0 && position < items.size()) {
            items.set(position, item);
        } else {
            items.add(item);
        }
        store(items);
    }

    public void remove(int position) {
        List<T> items = getItems();
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            store(items);
        }
    }

    /**
     * Emits the number of stored items now and after every change, so that a screen can stop
     * offering to add more once the maximum is reached.
     */
    public Observable<Integer> observeContactMaxNumber() {
        return Observable.create(emitter -> {
            SharedPreferences.OnSharedPreferenceChangeListener listener = (preferences, key) -> {
                if (withKey().equals(key)) {
                    emitter.onNext(getItems().size());
                }
            };
            mSharedPreferences.registerOnSharedPreferenceChangeListener(listener);
            emitter.setCancellable(() -> mSharedPreferences.unregisterOnSharedPreferenceChangeListener(listener));
            emitter.onNext(getItems().size());
        });
    }

    /**
     * The stored items, now and after every change, while the observer is active.
     */
    public LiveData<List<T>> observeItems() {
        return new LiveData<List<T>>() {
            private final SharedPreferences.OnSharedPreferenceChangeListener listener = (preferences, key) -> {
                if (withKey().equals(key)) {
                    setValue(getItems());
                }
            };

            @Override
            protected void onActive() {
                mSharedPreferences.registerOnSharedPreferenceChangeListener(listener);
                setValue(getItems());
            }

            @Override
            protected void onInactive() {
                mSharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
            }
        };
    }

    public void clear() {
        mSharedPreferences.edit().remove(withKey()).apply();
    }
}
