/*
 * Keeps debug-build choices in a private SharedPreferences file: the selected environment, stored
 * as its enum ordinal, and an optional cluster override alias. Each access to preferences asks the
 * app context for the file again. Writes use commit, so they finish before the call returns.
 */
package config

import co.zenrivel.zenrivel.config.DebugEnvironment
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import android.content.Context
import android.content.SharedPreferences

class DebugConfig :
    DebugConfigStore {
    /**
     * Reads the stored ordinal, falling back to defaultEnvironment's ordinal when nothing is
     * stored. A stored ordinal outside the range of entries throws on lookup.
     */
    val environment: DebugEnvironment
        get() = DebugEnvironment.entries.get(
            DebugConfig.Companion.preferences
                .getInt("Environment", DebugConfig.Companion.defaultEnvironment.ordinal)
        )

    /** Stores the environment shown as displayString; an unknown name changes nothing. */
    fun updateEnvironment(displayString: String?) {
        val chosen = DebugEnvironment.entries.find { it.displayString == displayString } ?: return
        DebugConfig.Companion.preferences.edit().putInt("Environment", chosen.ordinal).commit()
    }

    fun setClusterOverride(s: String?) {
        // A null alias removes the key rather than storing anything.
        if (s != null) {
            DebugConfig.Companion.preferences.edit().putString("ClusterOverrideAlias", s)
                .commit()
        } else {
            DebugConfig.Companion.preferences.edit().remove("ClusterOverrideAlias").commit()
        }
    }

    companion object {
        @JvmField
        val defaultEnvironment: DebugEnvironment = DebugEnvironment.DEMO_US

        val preferences: SharedPreferences
            get() =
                AppGlobals.context()
                    .getSharedPreferences("DebugAppConfigPreferences", Context.MODE_PRIVATE)
    }
}
