package upload

import app.upload2.FileUploadData

/** Hears what the upload dialog ends with: a picked file, a captured photo, or its dismissal. */
interface DismissListener {
    fun onFileSelected(data: FileUploadData)

    fun onFileCaptured(data: FileUploadData)

    fun onDismiss()
}
