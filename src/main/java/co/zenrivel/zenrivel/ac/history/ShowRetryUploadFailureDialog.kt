/*
 * History action that names the entity whose failed upload needs retrying.
 */
package co.zenrivel.zenrivel.ac.history

internal data class ShowRetryUploadFailureDialog(
    val entityId: String
) : HistoryAction
