package co.zenrivel.zenrivel.analytics.events

/** Where an artifact was opened from, as named in analytics events; rawValue is the name that is sent. */
enum class ArtifactSource(val rawValue: String) {
    INBOX("inbox"),
    HISTORY("history"),
    DEEP_LINK("deep_link")
}
