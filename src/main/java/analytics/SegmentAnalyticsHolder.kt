package analytics

import tracking.analyticsHelper

/**
 * The app's one Segment manager, under the names some callers use. It follows the session, so
 * signing in picks the cluster's client and signing out resets the client's stored identity.
 */
class SegmentAnalyticsHolder private constructor() {
    companion object {
        @JvmStatic
        val holder: AnalyticsManager get() = analyticsHelper

        @JvmStatic
        val analytics: AnalyticsManager get() = analyticsHelper

        @JvmStatic
        fun getInstance(): AnalyticsManager = analyticsHelper
    }
}
