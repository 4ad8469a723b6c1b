package com.google.firebase.crashlytics.internal.concurrency

import android.os.Looper
import android.util.Log

/** Thread checks for blocking work. */
object d_2 {
    /** Warns when blocking work runs on the main thread. */
    @JvmStatic
    fun b() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w("FirebaseCrashlytics", "Must not be called on a main thread, was called on " + Thread.currentThread().name + ".")
        }
    }
}
