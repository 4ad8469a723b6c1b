package com.google.android.gms.internal.mlkit_vision_face;

/** Face detection log event types. */
public enum zzkt {
    ON_DEVICE_FACE_CLOSE
}
