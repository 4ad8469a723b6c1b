package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context

/** The event logger: its context, shared state and transport. */
class i7_2(@JvmField val context: Context, @JvmField val shared: Any?, @JvmField val transport: g7_2) {
    /** When each event was last logged (elapsed realtime, ms). */
    @JvmField val i = HashMap<zznh, Long>()

    /** The library version when already known. */
    @JvmField val e: java.util.Optional<String> = java.util.Optional.empty()

    /** The library name its version is looked up by. */
    @JvmField val g: String = "face-detection"
}
