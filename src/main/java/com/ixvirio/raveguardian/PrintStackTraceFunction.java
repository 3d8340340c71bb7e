/*
 * Kotlin one-argument function object that prints a Throwable's stack trace. The untyped invoke
 * casts its argument to Throwable, so any other type fails with a ClassCastException, and it
 * returns Unit. One shared INSTANCE is built in the static block.
 */
package com.ixvirio.raveguardian;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class PrintStackTraceFunction extends FunctionReferenceImpl implements Function1 {
    public static final PrintStackTraceFunction INSTANCE;

    @Override
    public Object invoke(Object throwable) {
        this.invoke((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        throwable.printStackTrace();
    }

    PrintStackTraceFunction() {
        // Describes a one-argument reference to Throwable's printStackTrace.
        super(1, Throwable.class, "printStackTrace", "printStackTrace()V", 0);
    }

    static {
        INSTANCE = new PrintStackTraceFunction();
    }
}
