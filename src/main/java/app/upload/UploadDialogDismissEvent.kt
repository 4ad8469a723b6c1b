/*
 * Data class whose equality depends only on its single UploadPayload.
 */
package app.upload

import co.zenrivel.zenrivel.repositories.UploadPayload

data class UploadDialogDismissEvent(val uploadPayload: UploadPayload)
