package com.google.android.gms.measurement.internal;

import android.util.Log;

/** The measurement log; o writes verbose messages. */
public final class S_2 {
    public final Level o = new Level();

    public static final class Level {
        public void b(Object value, String message) {
            Log.v("Measurement", message + ", " + value);
        }
    }
}
