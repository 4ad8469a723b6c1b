package co.zenrivel.zenrivel.analytics.events

/** The screen a recommended item was shown on; rawValue is the name that is sent. */
enum class OriginType(val rawValue: String) {
    HOME("home"),
    DISCOVER("discover"),
}
