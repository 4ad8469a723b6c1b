package app.features

import features.DefaultFeatureProvider

/** The feature provider the app hands out; hasOverride tells whether a stored value decides. */
class FeatureGate(flags: FeatureFlags) : DefaultFeatureProvider(flags) {
    fun hasOverride(): Boolean = FeatureFlagPreferences().preferences.contains("manage_experience")
}
