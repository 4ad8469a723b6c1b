package analytics

/** The app-wide analytics that App sets up, for callers that import it by this name. */
val analytics: Analytics get() = Analytics2.analytics
