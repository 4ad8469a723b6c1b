package analytics

/**
 * Logger of screen lifecycle steps; AnalyticsTracker holds one next to its own lifecycle logging.
 */
class ScreenLogger
