package com.ixvirio.raveguardian.broadcast;

final class NoOpConsumer<T> implements f.a.g0.e.d_2<Object> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer<>();

    @Override
    public final void accept(Object it) {
    }
}
