package co.zenrivel.zenrivel.ixvetor

import app.entity.ArtifactItem

/** What an artifact preview does when an artifact is clicked. */
class ArtifactPreviewActions(@JvmField val onArtifactClick: (ArtifactItem) -> Unit)
