/*
 * Kotlin function object that prints a Throwable's stack trace; SettingsActivity wraps its
 * INSTANCE in a ConsumerAdapter as the sites click chain's error handler.
 */
package com.ixvirio.raveguardian.activities.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SitesErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final SitesErrorLogger INSTANCE = new SitesErrorLogger();

    SitesErrorLogger() {
        super(1, Throwable.class, "printStackTrace", "printStackTrace()V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // The cast means a non-Throwable argument throws ClassCastException, and Unit is returned
        // because Function1 must return an Object.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        throwable.printStackTrace();
    }
}
