/*
 * Receives activity results for UploadPhotoDialog, with mode naming the source. Mode 0 forwards
 * the permission map to the camera manager. Mode 1 finishes a camera capture, building upload data
 * from uploadCallback's file and URI for dismissListener. Other modes turn a picked URI into a
 * success or error result through a content query, reporting errors through ResponseDefaults.
 */
package app.upload2

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import co.zenrivel.zenrivel.permissions.PermissionRequestManager
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadPhotoDialog
import com.google.android.gms.internal.mlkit_vision_common.H2_2
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import loader.ContentQuery

@Suppress("UNCHECKED_CAST")
internal class UploadPhotoResultHandler(
    private val dialog: UploadPhotoDialog,
    private val mode: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        with(dialog) {
            // Only non-OK results reach this logger, and the picker branch never calls it.
            fun error(message: String) = l2_2.c(errorLogger, message, null, 6)

            when (mode) {
                0 -> {
                    (cameraPermissionLauncher as PermissionRequestManager).onPermissionResult(result as Map<String, Boolean>)
                }
                1 -> {
                    result as ActivityResult
                    if (result.resultCode == Activity.RESULT_OK) {
                        // A null uploadCallback skips the upload silently, but the dialog is still
                        // dismissed below.
                        uploadCallback?.let { fileAndUri ->
                            val file = fileAndUri.file
                            val name = file.name
                            val size = file.length()
                            val data = fileAndUri.uri
                            // The MIME type is fixed to image/jpeg rather than read. The name and
                            // length come from the file itself.
                            val uploadResult = FileUploadData(data, "image/jpeg", name, size)
                            dismissListener?.onFileCaptured(uploadResult)
                        }
                        dismiss()
                    } else error("Camera opened but image not taken")
                }
                else -> {
                    result as ActivityResult
                    // A cancelled pick, or one with no data Intent, reports nothing and falls
                    // through to dismiss.
                    if (result.resultCode == Activity.RESULT_OK) result.data?.let { intent ->
                        val uri: Uri? = intent.data
                        // A null URI, a null cursor or an empty cursor each become
                        // ResultError(null).
                        val h2: H2_2 = if (uri != null) {
                            val projection = arrayOf(
                                OpenableColumns.DISPLAY_NAME,
                                OpenableColumns.SIZE,
                                MediaStore.Files.FileColumns.MIME_TYPE,
                            )
                            val query = ContentQuery(requireActivity(), uri, projection)
                            try {
                                query.query()?.use { cursor ->
                                    with(cursor) {
                                        when (moveToFirst()) {
                                            true -> {
                                                val name = getString(getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                                                val mime = getString(getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
                                                val size = getLong(getColumnIndexOrThrow(OpenableColumns.SIZE))
                                                // A null name or MIME type makes !! throw
                                                // NullPointerException, and a missing column makes
                                                // getColumnIndexOrThrow throw
                                                // IllegalArgumentException. Both are
                                                // RuntimeExceptions, so the catch below turns them
                                                // into ResultError(e).
                                                val fileUploadData = FileUploadData(uri = uri, mimeType = mime!!, name = name!!, size = size)
                                                ResultSuccess(fileUploadData)
                                            }
                                            else -> null
                                        }
                                    }
                                } ?: ResultError(null)
                            } catch (e: RuntimeException) {
                                ResultError(e)
                            }
                        } else ResultError(null)
                        // Only a successful lookup reaches onFileSelected. An error is reported
                        // with its exception, which is null in the empty-result cases.
                        when (h2) {
                            is ResultSuccess -> dismissListener?.onFileSelected(h2.fileUploadData)
                            is ResultError -> ResponseDefaults.defaults.report("Getting library photo", h2.exception)
                        }
                    }
                    // Runs for every picker outcome, including failure and cancellation.
                    dismiss()
                }
            }
        }
    }
}
