package com.segment.analytics;

import android.os.Handler;
import android.os.Looper;

/** Runs operations for the analytics client; z is the main-thread handler. */
public class a_2 {
    public static final Handler z = new Handler(Looper.getMainLooper());

    public void f(l_2 operation) {
        operation.a(this);
    }
}
