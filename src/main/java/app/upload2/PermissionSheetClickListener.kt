/*
 * Handles taps on a notification-permission bottom sheet, with mode choosing the action. Mode 0
 * gets the notification permission requester from the parent fragment, attaches a callback, starts
 * the request and then dismisses the sheet. Any other mode only dismisses it.
 */
package app.upload2

import android.os.Build
import android.view.View
import co.zenrivel.zenrivel.managers.NotificationHelper
import co.zenrivel.zenrivel.permissions.PermissionRequestManager
import co.zenrivel.zenrivel.utils.data.TypedDelegate
import co.zenrivel.zenrivel.views.widgets.dialogs.NotificationPermissionBottomSheet
import permission.PermissionRequesterHost
import v3.PermissionUiHost

internal class PermissionSheetClickListener(
    private val sheet: NotificationPermissionBottomSheet,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(sheet) {
            when (mode) {
                0 -> {
                    if (requireContext().applicationInfo.targetSdkVersion < Build.VERSION_CODES.TIRAMISU) {
                        // Below target SDK 33 (TIRAMISU) this value is read and discarded.
                        NotificationHelper.instanceLazy.value
                    }
                    // The parent fragment must implement
                    // PermissionRequesterHost, or this cast throws
                    // ClassCastException.
                    val permissionRequestManager =
                        (parentFragment as PermissionRequesterHost).notificationPermissionRequester() as PermissionRequestManager
                    // The callback is attached before the request starts, so the result reaches a
                    // PermissionUiHost built for this sheet.
                    permissionRequestManager.callback = PermissionUiHost(TypedDelegate(this, 10))
                    permissionRequestManager.makePermissionRequest()
                    dismiss()
                }
                else -> {
                    dismiss()
                }
            }
        }
    }
}
