package com.ixvirio.raveguardian.broadcast;

final class LocationErrorPrinter<T> implements f.a.g0.e.d_2<Throwable> {
    public static final LocationErrorPrinter INSTANCE = new LocationErrorPrinter<>();

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
