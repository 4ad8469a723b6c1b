package com.amplitude.experiment

/**
 * The experiment client's settings. [m] supplies the user the variants are fetched for; [b] copies
 * the settings into a builder that can replace it.
 */
data class f_2(
    @JvmField val fallbackVariant: m_2,
    @JvmField val initialVariants: Map<*, *>,
    @JvmField val source: Source,
    @JvmField val serverUrl: String,
    @JvmField val flagsServerUrl: String,
    @JvmField val serverZone: ServerZone,
    @JvmField val fetchTimeoutMillis: Long,
    @JvmField val retryFetchOnFailure: Boolean,
    @JvmField val automaticExposureTracking: Boolean,
    @JvmField val fetchOnStart: Boolean,
    @JvmField val flagConfigPollingIntervalMillis: Long,
    @JvmField val pollOnStart: Boolean,
    @JvmField val m: Any?,
    @JvmField val exposureTrackingProvider: Any?,
) {
    fun b(): Builder = Builder(this)

    class Builder(private val config: f_2) {
        @JvmField var m: Any? = config.m

        fun a(): f_2 = config.copy(m = m)
    }
}
