package co.zenrivel.zenrivel.analytics.events

/** Kinds of group coaching named in analytics events; rawValue is the name that is sent. */
enum class InterventionType(val rawValue: String) {
    COACHING_CIRCLE("coaching_circle"),
    WORKSHOP("workshop"),
    UNKNOWN("unknown"),
}
