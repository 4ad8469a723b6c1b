package app.callbacks

/**
 * View id paired with its timestamp and whether the view has a replay.
 */
data class ViewEntry(
    val viewId: String,
    val timestamp: Long,
    val hasReplay: Boolean
)
