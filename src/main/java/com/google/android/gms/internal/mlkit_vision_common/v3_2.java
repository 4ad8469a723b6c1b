package com.google.android.gms.internal.mlkit_vision_common;

/** The app's null-safe comparison: null sorts before any value. */
public final class v3_2 {
    private v3_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int a(Comparable a, Comparable b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }
}
