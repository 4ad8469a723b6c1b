package analytics

/** The app-wide analytics, under the name some callers use. */
typealias AnalyticsProvider = Analytics2
