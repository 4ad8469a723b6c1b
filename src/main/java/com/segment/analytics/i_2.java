package com.segment.analytics;

import android.content.SharedPreferences;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/** The device id lookup: a runs it, b(id) keeps the id, c stores it, d opens once it is known. */
public final class i_2 {
    public final ExecutorService a;
    public final SharedPreferences c;
    public final CountDownLatch d = new CountDownLatch(1);
    public volatile String id;

    public i_2(ExecutorService a, SharedPreferences c) {
        this.a = a;
        this.c = c;
    }

    public void b(String id) {
        this.id = id;
    }
}
