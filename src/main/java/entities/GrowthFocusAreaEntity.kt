package entities

/** A growth focus area as its table keeps it. */
data class GrowthFocusAreaEntity(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val backgroundColor: String,
    val foregroundColor: String
)
