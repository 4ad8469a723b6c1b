/*
 * Holds one lazily made FeatureFlags and one FeatureGate built on it. featureManager returns those
 * shared flags, and the six getter methods all return the same gate.
 */
package app.features

import features.AndroidFeatureManager

/** Where the app's feature flags and provider are kept. */
class FeatureProviders {
    companion object {
        @JvmStatic
        val flags: Lazy<FeatureFlags> = lazy { FeatureFlags() }

        private val gate: Lazy<FeatureGate> = lazy { FeatureGate(flags.value) }

        @JvmStatic
        val featureManager: FeatureFlags get() = flags.value

        /**
         * Unlike the other members, this builds a new AndroidFeatureManager around the shared
         * flags on each read.
         */
        @JvmStatic
        val featureFlags: Any get() = AndroidFeatureManager(flags.value)

        @JvmStatic
        fun get(): FeatureProvider = gate.value

        @JvmStatic
        fun current(): FeatureProvider = gate.value

        @JvmStatic
        fun provide(): FeatureProvider = gate.value

        @JvmStatic
        fun getProvider(): FeatureProvider = gate.value

        @JvmStatic
        fun getFeatureProvider(): FeatureProvider = gate.value

        @JvmStatic
        fun provideFeatureProvider(): FeatureProvider = gate.value
    }
}
