/*
 * Builds a map of countries keyed and sorted by name from the country JSON resource, parsing on a
 * computation thread. Once loading finishes, a ReplaySubject hands the finished collection to
 * every subscriber.
 */
package com.ixvirio.raveguardian.mvp.register.mobile.data;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.raveguardian.R;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.Collection;
import java.util.TreeMap;

public class PreffixBook extends TreeMap<String, Country> {

    private static Gson mGson = new Gson();

    private ReplaySubject<Collection<Country>> mReplaySubject = ReplaySubject.create();

    /**
     * Parsing runs asynchronously, so the map may still be empty just after construction. Each
     * country is stored under its name, so a later entry with a repeated name replaces the earlier
     * one. Values reach the subject only when loading completes; a parse error is printed and
     * nothing is pushed.
     */
    public PreffixBook(Context context) {
        super();

        String stringCodes = context.getString(R.string.country_codes);

        Observable.fromCallable(() -> mGson.fromJson(stringCodes, Countries.class))
                .subscribeOn(Schedulers.computation())
                .flatMap(countries -> Observable.fromIterable(countries.countries))
                .subscribe(
                        country -> {this.put(country.name, country);},
                        Throwable::printStackTrace,
                        () -> {mReplaySubject.onNext(this.values());})
        ;

    }

    /**
     * Emits each country separately, in name order. Subscribers get the collection whether they
     * arrive before or after loading, because the subject replays it.
     */
    public Observable<Country> toObservable() {
        return mReplaySubject.flatMap(Observable::fromIterable)
                .subscribeOn(Schedulers.computation());
    }
}
