package tracking

/** The app's analytics tracker, under the name some callers use. */
typealias AnalyticsTracker = analytics.AnalyticsTracker
