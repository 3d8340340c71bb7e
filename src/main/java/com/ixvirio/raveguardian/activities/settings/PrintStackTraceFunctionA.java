/*
 * Adapts Throwable.printStackTrace as a one-argument Kotlin function with a shared INSTANCE.
 * TermsOfServiceActivity uses it as the error handler for the agree button's stream.
 */
package com.ixvirio.raveguardian.activities.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PrintStackTraceFunctionA extends FunctionReferenceImpl implements Function1 {
    public static final PrintStackTraceFunctionA INSTANCE = new PrintStackTraceFunctionA();

    PrintStackTraceFunctionA() {
        // Arity 1, owner Throwable, and the method name and descriptor identify the referenced
        // method; the flags are 0.
        super(1, Throwable.class, "printStackTrace", "printStackTrace()V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The untyped entry point casts to Throwable, so other types throw ClassCastException; it
        // always returns Unit.INSTANCE.
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        p1.printStackTrace();
    }
}
