package co.zenrivel.zenrivel.analytics.events

/** Where an activity was opened or acted on; rawValue is the name that is sent. */
enum class ActivityOrigin(val rawValue: String) {
    CONTENT("content"),
    INTERSTITIAL("interstitial"),
    COMPLETION("completion"),
    MEMBER_INSIGHTS("member_insights"),
}
