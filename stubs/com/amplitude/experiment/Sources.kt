// Stand-in for the Amplitude Experiment Android client (not served by any registry here): where
// variants come from, and the server zone. The app's own classes in this package hold the client.
package com.amplitude.experiment

enum class Source { LOCAL_STORAGE, INITIAL_VARIANTS }

enum class VariantSource { LOCAL_STORAGE, INITIAL_VARIANTS, FALLBACK_INLINE, FALLBACK_CONFIG }

enum class ServerZone { US }
