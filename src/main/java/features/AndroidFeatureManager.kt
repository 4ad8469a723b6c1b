package features

import app.features.FeatureFlagPreferences
import app.features.FeatureFlags

/** The debug drawer's view of the feature flags: the value and any stored override. */
class AndroidFeatureManager(private val flags: FeatureFlags) {
    private val storage = FeatureFlagPreferences()

    fun isFeatureEnabled(feature: String): Boolean = flags.isFeatureEnabled(feature)

    fun isFeatureOverride(feature: String): Boolean? =
        if (storage.preferences.contains(feature)) storage.preferences.getBoolean(feature, false) else null

    /** Stores an override that wins over the environment's value. */
    fun setFeatureOverride(feature: String, enabled: Boolean) {
        storage.preferences.edit().putBoolean(feature, enabled).apply()
    }
}
