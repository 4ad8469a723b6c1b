package com.google.common.util.concurrent;

import java.util.concurrent.ExecutionException;

/** Hands the value of future i to callback j once i is done (see I_2.j). */
public final class p implements Runnable {
    public O_2 i;
    public app.dispatch3.A_2 j;

    @Override
    public void run() {
        try {
            j.b(I_2.g(i));
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
