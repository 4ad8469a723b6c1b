package co.zenrivel.zenrivel.home.todayItems

/**
 * What a today item card shows in its subtitle row.
 */
data class SubtitleInfo(
    val icon: Int?,
    val text: String,
    val assignedByImageUrl: String?,
    val assignedByText: String?
)
