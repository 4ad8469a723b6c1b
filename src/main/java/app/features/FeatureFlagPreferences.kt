/*
 * Wraps the SharedPreferences that hold per-feature Boolean overrides. By default it uses the
 * private "FEATURES" file.
 */
package app.features

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals

class FeatureFlagPreferences(
    val preferences: SharedPreferences
) {
    constructor() : this(
        AppGlobals.context().getSharedPreferences(
            "FEATURES",
            Context.MODE_PRIVATE
        )
    )
}
