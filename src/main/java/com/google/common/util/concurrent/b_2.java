package com.google.common.util.concurrent;

/** The outcome kept by an o_2 that failed: the failure is a. */
public final class b_2 {
    public final Throwable a;

    public b_2(Throwable a) {
        this.a = a;
    }
}
