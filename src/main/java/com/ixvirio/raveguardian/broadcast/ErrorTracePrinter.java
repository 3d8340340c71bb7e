/*
 * Shared stateless RxJava consumer that prints the stack trace of each throwable it receives.
 */
package com.ixvirio.raveguardian.broadcast;

final class ErrorTracePrinter<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final ErrorTracePrinter INSTANCE = new ErrorTracePrinter<>();

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
