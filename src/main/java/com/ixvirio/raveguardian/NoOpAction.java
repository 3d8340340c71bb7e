/*
 * Shared RxJava Action whose run does nothing, used where completion needs no handling.
 */
package com.ixvirio.raveguardian;

final class NoOpAction implements io.reactivex.functions.Action {
    public static final NoOpAction INSTANCE;

    @Override
    public final void run() {
    }

    static {
        INSTANCE = new NoOpAction();
    }
}
