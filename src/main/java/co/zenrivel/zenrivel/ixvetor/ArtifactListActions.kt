package co.zenrivel.zenrivel.ixvetor

import app.entity.ArtifactItem

/** What an artifact list does when an artifact is clicked. */
class ArtifactListActions(@JvmField val onArtifactClick: (ArtifactItem) -> Unit)
