package co.zenrivel.zenrivel.ixvetor

import app.entity.ArtifactItem

/** What an artifact card does when an artifact is clicked. */
class ArtifactCardActions(@JvmField val onArtifactClick: (ArtifactItem) -> Unit)
