package co.zenrivel.zenrivel.analytics.events

/** Where a resource was opened from; rawValue is the name that is sent. */
enum class ResourceOrigin(val rawValue: String) {
    MEMBER_INSIGHTS("member_insights"),
}
