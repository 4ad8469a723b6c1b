package app.features

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.internal.mlkit_vision_face_bundled.S5_2

class FeatureFlagPreferences(
    val preferences: SharedPreferences
) {
    /**
     * Stored booleans in "FEATURES" override every definition in FeatureFlags.
     */
    constructor() : this(
        S5_2.a().getSharedPreferences(
            "FEATURES",
            Context.MODE_PRIVATE
        )
    )
}
