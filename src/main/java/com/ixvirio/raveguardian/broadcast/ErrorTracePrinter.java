package com.ixvirio.raveguardian.broadcast;

final class ErrorTracePrinter<T> implements f.a.g0.e.d_2<Throwable> {
    public static final ErrorTracePrinter INSTANCE = new ErrorTracePrinter<>();

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
