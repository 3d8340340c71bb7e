/*
 * Shared stateless RxJava consumer that ignores every value it receives.
 */
package com.ixvirio.raveguardian.broadcast;

final class NoOpConsumer<T> implements io.reactivex.functions.Consumer<Object> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer<>();

    @Override
    public final void accept(Object it) {
    }
}
