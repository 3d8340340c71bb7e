package com.ixvirio.raveguardian.activities.settings;

import g.b0.c.l_2;
import g.b0.d.j_2;
import g.b0.d.k_2;
import g.v;

final class PrintStackTraceFunctionA extends j_2 implements l_2 {
    public static final PrintStackTraceFunctionA INSTANCE = new PrintStackTraceFunctionA();

    PrintStackTraceFunctionA() {
        super(1, Throwable.class, "printStackTrace", "printStackTrace()V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return v.a;
    }

    public final void invoke(Throwable p1) {
        k_2.e(p1, "p1");
        p1.printStackTrace();
    }
}
