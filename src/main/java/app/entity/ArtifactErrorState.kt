package app.entity

/** The failed-load row of a paged artifact list; [retry] loads again. */
data class ArtifactErrorState(val isFirstPage: Boolean, val retry: Any) : ArtifactItem
