/*
 * Shared stateless RxJava consumer that prints each throwable's stack trace; it handles
 * current-location failures.
 */
package com.ixvirio.raveguardian.broadcast;

final class LocationErrorPrinter<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final LocationErrorPrinter INSTANCE = new LocationErrorPrinter<>();

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
