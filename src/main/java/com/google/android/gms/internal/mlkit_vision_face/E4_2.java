package com.google.android.gms.internal.mlkit_vision_face;

/** Logs face detection events; c() is the SDK version they are tagged with. */
public final class E4_2 {
    private final String version;

    public E4_2(String version) {
        this.version = version;
    }

    public String c() {
        return version;
    }
}
