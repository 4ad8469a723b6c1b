package analytics

/** The app-wide [AnalyticsTracker] that [co.zenrivel.zenrivel.App] sets up in [Analytics2]. */
object AnalyticsHolder {
    @JvmStatic
    val analytics: AnalyticsTracker get() = Analytics2.analytics
}
