/*
 * Receives activity results for UploadDialog, with mode naming the launcher they came from. Modes
 * 0 and 1 hand the permission map to the camera or storage manager. Mode 2 submits fileUri after a
 * camera capture, and other modes submit the URI picked in the content picker. Failures are logged
 * through errorLogger.
 */
package app.upload2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import co.zenrivel.zenrivel.permissions.PermissionRequestManager
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadDialog
import com.google.android.gms.internal.mlkit_vision_common.l2_2

@Suppress("UNCHECKED_CAST")
internal class UploadDialogResultHandler(
    private val dialog: UploadDialog,
    private val mode: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        with(dialog) {
            fun error(message: String) = l2_2.c(errorLogger, message, null, 6)

            when (mode) {
                0 -> {
                    (cameraPermissionLauncher as PermissionRequestManager).onPermissionResult(result as Map<String, Boolean>)
                }
                1 -> {
                    (storagePermissionLauncher as PermissionRequestManager).onPermissionResult(result as Map<String, Boolean>)
                }
                2 -> {
                    result as ActivityResult
                    if (result.resultCode == Activity.RESULT_OK) {
                        // A null fileUri is skipped without a log, even though the result was OK.
                        fileUri?.let { submitAttachment(it) }
                    } else error("Camera opened but image/video not taken")
                }
                else -> {
                    result as ActivityResult
                    val intent = result.data
                    // An OK result with a null data Intent is logged as a failure, while an OK
                    // result with a null intent.data does nothing.
                    if (result.resultCode == Activity.RESULT_OK && intent != null) {
                        intent.data?.let { uri -> submitAttachment(uri) }
                    } else error("Picker opened but content selected")
                }
            }
        }
    }
}
