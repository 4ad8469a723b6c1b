/*
 * Answers feature checks from the FeatureFlags it is given and exposes that source;
 * getFeatureProvider returns whatever provider FeatureProviders hands out.
 */
package features

import app.features.FeatureFlags
import app.features.FeatureProvider
import app.features.FeatureProviders

/** Feature answers read from the app's feature flags. */
open class DefaultFeatureProvider(val flags: FeatureFlags) : FeatureProvider {
    override fun isFeatureEnabled(feature: String): Boolean = flags.isFeatureEnabled(feature)

    fun featureSource(): FeatureFlags = flags
}

fun getFeatureProvider(): FeatureProvider = FeatureProviders.get()
