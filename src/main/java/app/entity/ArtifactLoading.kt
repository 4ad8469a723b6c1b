package app.entity

/**
 * loadMore is nullable. This type is an ArtifactItem, like IxveTorArtifactEntity.
 */
data class ArtifactLoadingState(val loadMore: Function0<*>?) : ArtifactItem
