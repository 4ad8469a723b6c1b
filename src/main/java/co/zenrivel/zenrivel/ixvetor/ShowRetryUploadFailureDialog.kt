/*
 * Route and screen item for the retry dialog of one failed upload.
 */
package co.zenrivel.zenrivel.ixvetor

internal data class ShowRetryUploadFailureDialog(val entityId: String) : IxveTorRoute(), IxveTorScreen
