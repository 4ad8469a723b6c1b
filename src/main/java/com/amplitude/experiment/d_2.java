/*
 * Creates shared objects when the class loads: a scheduled executor with 4 core threads, one
 * OkHttpClient, and an insertion-ordered LinkedHashMap.
 */
package com.amplitude.experiment;

import app.events.ExecutorSupport;

import java.util.LinkedHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import okhttp3.OkHttpClient;

public abstract class d_2 {
    public static final ScheduledThreadPoolExecutor a = new ScheduledThreadPoolExecutor(4, new ExecutorSupport(1));
    public static final OkHttpClient b = new OkHttpClient();

    public static final LinkedHashMap c = new LinkedHashMap<>();
}
