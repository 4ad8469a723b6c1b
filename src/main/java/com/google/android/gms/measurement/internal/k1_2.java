package com.google.android.gms.measurement.internal;

/** A trigger URI to register; b is the URI. */
public final class k1_2 {
    public final String b;

    public k1_2(String b) {
        this.b = b;
    }
}
