/*
 * Handles clicks on UploadPhotoDialog. Mode 0 requests camera permission, and mode 1 opens a
 * picker limited to openable images, whose result goes to galleryLauncher. Any other mode
 * dismisses the dialog.
 */
package app.upload2

import android.content.Intent
import android.view.View
import co.zenrivel.zenrivel.permissions.PermissionRequestManager
import co.zenrivel.zenrivel.utils.IntentLauncher
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadPhotoDialog

internal class UploadPhotoClickHandler(
    private val dialog: UploadPhotoDialog,
    private val mode: Int,
) : (View) -> Unit {

    override fun invoke(view: View) = with(dialog) {
        when (mode) {
            0 -> {
                (cameraPermissionLauncher as PermissionRequestManager).makePermissionRequest()
            }
            1 -> {
                IntentLauncher.startIntentSafely(this, Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                }, galleryLauncher)
            }
            else -> {
                dismiss()
            }
        }
        // Makes the inferred return type Unit, as the function type requires.
        Unit
    }
}
