package com.google.android.gms.internal.mlkit_vision_common

import android.net.Uri

/** The outcome of picking a file. */
abstract class H2_2 {
    companion object {
        /** Adds the query parameter [key] to [builder] only when [value] is set. */
        @JvmStatic
        fun a(builder: Uri.Builder, key: String, value: String?) {
            if (value != null) {
                builder.appendQueryParameter(key, value)
            }
        }
    }
}
