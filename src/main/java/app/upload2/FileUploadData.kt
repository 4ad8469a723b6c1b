/*
 * Describes one file to upload: its URI, MIME type, name and size.
 */
package app.upload2

import android.net.Uri

data class FileUploadData(
    val uri: Uri,
    val mimeType: String,
    val name: String,
    val size: Long,
)
