package co.zenrivel.zenrivel.analytics.events

/** Kinds of group-coaching video named in analytics events; rawValue is the name that is sent. */
enum class VideoType(val rawValue: String) {
    RECORDED_SESSION("recorded_session")
}
