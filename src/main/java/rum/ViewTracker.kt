package rum

/** Knows which screen was shown at a given time. */
interface ViewTracker {
    /** The id of the view shown at [timestamp], or null when none was. */
    fun findViewId(timestamp: Long): String?
}
