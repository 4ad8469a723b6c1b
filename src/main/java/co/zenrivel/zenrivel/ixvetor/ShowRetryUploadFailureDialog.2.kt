package co.zenrivel.zenrivel.ixvetor

/**
 * This screen event carries the ID of the failed upload, and equal IDs give equal events.
 */
internal data class ShowRetryUploadFailureDialog(val entityId: String) : IxveTorScreen {
}
