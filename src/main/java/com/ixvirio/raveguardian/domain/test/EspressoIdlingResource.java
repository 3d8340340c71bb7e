/*
 * Wraps one shared CountingIdlingResource so app code marks work busy with increment and done with
 * decrement, while Espresso tests wait on getIdlingResource. A mirror counter tracks the count for
 * logging and lets clear decrement once per recorded increment.
 */
package com.ixvirio.raveguardian.domain.test;

import android.support.test.espresso.IdlingResource;
import android.support.test.espresso.idling.CountingIdlingResource;

import com.ixvirio.raveguardian.utils.Logs;

public class EspressoIdlingResource {

    private static final String RESOURCE = "GLOBAL";

    private static CountingIdlingResource resource = new CountingIdlingResource(RESOURCE);
    private static int counter = 0;


    public static void increment() {
        resource.increment();
        counter++;
        Logs.f("EspressoIdlingResource: increment %d", counter);
    }

    public static void decrement() {
        // Returning when already idle keeps the counting resource from going below zero, which
        // CountingIdlingResource rejects; the mirror counter is left unchanged as well.
        if (resource.isIdleNow()) return;

        resource.decrement();
        counter--;

        Logs.f("EspressoIdlingResource: decrement %d", counter);
    }

    public static void clear() {
        // keeps the resource in sync with our counter
        for (int i = counter; i > 0; i --) {
            decrement();
        }
        counter = 0;
    }

    public static IdlingResource getIdlingResource() {
        return resource;
    }
}
