package app.entity

import co.zenrivel.zenrivel.models.TrackAssignment

/** The track assignments loaded from [url], kept as JSON. */
data class TrackAssignmentsEntity(
    val url: String,
    val trackAssignments: List<TrackAssignment>
)
