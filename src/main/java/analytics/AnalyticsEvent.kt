package analytics

/**
 * One tracked event: its name and the properties sent with it.
 */
interface AnalyticsEvent {
    val eventName: String

    val data: Map<String, Any?>
}
