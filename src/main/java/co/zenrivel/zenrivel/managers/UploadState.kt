/*
 * Holds the current file upload request, which is null when none is set.
 */
package co.zenrivel.zenrivel.managers

import app.ui.sort.FileUploadRequest

data class UploadState(
        val fileUploadRequest: FileUploadRequest?
)
