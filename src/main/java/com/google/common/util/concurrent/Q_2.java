/*
 * An Executor that forwards each command straight to the wrapped executor a, so work runs wherever
 * a runs it; the listener b and kind c are stored but execute does not read them.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Executor;

/** Runs the listener's work on the given executor. */
public final class Q_2 implements Executor {
    public final Executor a;
    public final Object b;
    public final int c;

    public Q_2(Executor executor, Object listener, int kind) {
        this.a = executor;
        this.b = listener;
        this.c = kind;
    }

    @Override
    public void execute(Runnable command) {
        a.execute(command);
    }
}
