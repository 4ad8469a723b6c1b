package co.zenrivel.zenrivel.analytics

/**
 * The crash reporter's terms: [Level] grades a recorded non-fatal error.
 */
object CrashlyticsManager {
    enum class Level {
        WARNING,
        ERROR,
    }
}
