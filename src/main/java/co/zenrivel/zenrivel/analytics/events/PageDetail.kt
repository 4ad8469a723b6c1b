package co.zenrivel.zenrivel.analytics.events

/** How a page was shown; rawValue is the name that is sent. */
enum class PageDetail(val rawValue: String) {
    FULL_SCREEN_DIALOG("full_screen_dialog")
}
