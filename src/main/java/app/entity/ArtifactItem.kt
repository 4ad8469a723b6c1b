package app.entity

/** An entry of the artifact history list: an artifact or the loading row. */
sealed interface ArtifactItem
