/*
 * A single shared function object that takes one Throwable and passes it to Logger.log.
 */
package com.ixvirio.raveguardian.mvp.profile;

import com.ixvirio.raveguardian.utils.Logger;

import g.v;

final class ErrorLogger extends g.b0.d.j_2 implements g.b0.c.l_2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1, Logger.class, "log", "log(Ljava/lang/Throwable;)V", 0);
    }

    /**
     * Casts its argument to Throwable, so any other type throws ClassCastException, then returns
     * v.a as its result.
     */
    @Override public Object invoke(Object value) {
        invoke((Throwable) value);
        return v.a;
    }

    public final void invoke(Throwable error) {
        Logger.log(error);
    }
}
