/*
 * Decides whether a named feature is on. A stored override comes first, then the feature's
 * definition. Without a default, the feature is on only if the current user's feature list names
 * it. Role restrictions are matched against the build type. Setting a non-null user posts true to
 * notificationPermissionFlag exactly once.
 */
package app.features

import co.zenrivel.zenrivel.BuildConfig
import co.zenrivel.zenrivel.models.User
import config.ConfigProvider
import java.util.concurrent.atomic.AtomicBoolean
import livedata.FlagLiveData

class FeatureFlags {

    private val features: List<FeatureDefinition> = ConfigProvider.config.featureDefinitions()
    val storage = FeatureFlagPreferences()
    private val buildTypeProvider: () -> String = { BuildConfig.BUILD_TYPE }

    /**
     * This list is computed on first access only. If user is still null then, user-enabled
     * features that have no default are left out for good.
     */
    internal val lazyFeatures = lazy { features.filter { isFeatureEnabled(it.name) } }

    /** Set once, when a member's flags are first known; the notification-permission prompt waits on it. */
    val notificationPermissionFlag = FlagLiveData()
    private val permissionFlagPosted = AtomicBoolean()
    var user: User? = null
        set(value) {
            field = value
            // compareAndSet lets only the first non-null assignment post, even across threads. A
            // later user change posts nothing.
            if (value != null && permissionFlagPosted.compareAndSet(false, true)) notificationPermissionFlag.postValue(true)
        }

    fun isFeatureEnabled(feature: String): Boolean {
        // if value stored then use it
        val stored: Boolean? =
            when (storage.preferences.contains(feature)) {
                true -> storage.preferences.getBoolean(feature, false)
                else -> null
            }
        val definition: FeatureDefinition? = features.find { it.name == feature }
        if (stored != null) {
            return stored
        }
        // if value definition exists then use it
        if (definition == null) {
            return false
        }
        val roleRestrictions = definition.roles
        val enabledByDefault = definition.enabledByDefault
        // if enabledByDefault exists then use it
        if (enabledByDefault == null) {
            // otherwise check features
            val enabledByUser = user?.features?.contains(feature) ?: false
            if (enabledByUser == true) {
                if (roleRestrictions == null) {
                    return true
                }
                // Roles are compared with BuildConfig.BUILD_TYPE. For example, roles ["debug"]
                // turn the feature on only in a debug build.
                return roleRestrictions.contains(buildTypeProvider.invoke())
            }
            return false
        }
        // otherwise use default
        if (enabledByDefault) {
            if (roleRestrictions == null) {
                return true
            }
            return roleRestrictions.contains(buildTypeProvider.invoke())
        }
        return false
    }
}
