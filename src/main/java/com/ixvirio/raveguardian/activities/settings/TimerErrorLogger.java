/*
 * Consumer that prints the stack trace of any Throwable it receives; SettingsActivity uses its
 * shared INSTANCE as the error handler in showQaLoginDialog.
 */
package com.ixvirio.raveguardian.activities.settings;

import io.reactivex.functions.Consumer;

final class TimerErrorLogger<T> implements Consumer<Throwable> {
    public static final TimerErrorLogger INSTANCE = new TimerErrorLogger<>();

    TimerErrorLogger() {
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
