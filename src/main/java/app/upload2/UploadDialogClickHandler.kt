/*
 * Handles clicks on UploadDialog, with mode picking the action. Modes 0 and 1 start the camera or
 * storage permission request. Mode 2 opens a picker for any openable file, whose result goes to
 * galleryLauncher. Any other mode dismisses the dialog.
 */
package app.upload2

import android.content.Intent
import android.view.View
import co.zenrivel.zenrivel.permissions.PermissionRequestManager
import co.zenrivel.zenrivel.utils.IntentLauncher
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadDialog

internal class UploadDialogClickHandler(
    private val dialog: UploadDialog,
    private val mode: Int,
) : (View) -> Unit {

    override fun invoke(view: View) = with(dialog) {
        when (mode) {
            0 -> {
                (cameraPermissionLauncher as PermissionRequestManager).makePermissionRequest()
            }
            1 -> {
                (storagePermissionLauncher as PermissionRequestManager).makePermissionRequest()
            }
            2 -> {
                IntentLauncher.startIntentSafely(this, Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"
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
