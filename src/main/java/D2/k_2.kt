package D2

import analytics.AnalyticsProvider

/** Gives the app-wide analytics. */
object k_2 {
    @JvmStatic
    fun a(): Any = AnalyticsProvider.analytics
}
