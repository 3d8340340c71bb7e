package com.ixvirio.raveguardian;

final class NoOpAction implements f.a.c0.a {
    public static final NoOpAction INSTANCE;

    @Override
    public final void run() {
    }

    static {
        INSTANCE = new NoOpAction();
    }
}
