/*
 * Chooses how to ask for a request's permissions from their current state and reports the outcome
 * through a PermissionUiHost. classifyPermissions sorts each permission into one of four groups:
 * granted, first-time, denied-before or do-not-ask-again. It uses the system check, the rationale
 * flag and a private SharedPreferences file to decide. makePermissionRequest then does one of four
 * things: reports success, launches the system request, shows a rationale dialog, or shows a
 * dialog offering settings. requestAndRemember writes the asked-before flags that classification
 * reads later.
 */
package co.zenrivel.zenrivel.permissions

import app.ui.sort.PermissionDependencies
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.F_2
import androidx.work.impl.model.v_2
import co.zenrivel.zenrivel.utils.ContextHolder
import co.zenrivel.zenrivel.utils.OpenSettingsClickListener
import co.zenrivel.zenrivel.DialogClickHandler
import com.google.android.gms.internal.mlkit_vision_face_bundled.PermissionsState
import v3.PermissionDialogListener
import v3.PermissionUiHost
import v3.PositiveClickListener

class PermissionRequestManager(
    val request: PermissionRequest2,
    val dependencies: PermissionDependencies,
    var callback: PermissionUiHost?
) : PermissionRequester {

    companion object {
        // Launches the system request and records each permission as asked at least once.
        fun requestAndRemember(permissionRequestManager: PermissionRequestManager, deniedPermissions: List<PermissionWrapper>) {
            val deniedPermissionsStrings = deniedPermissions.map { it.permission }.toList()
            val dependencies = permissionRequestManager.dependencies
            val permissionChecker = dependencies.checker as v_2
            (permissionChecker.e as ActivityResultLauncher<Array<String>>).launch(deniedPermissionsStrings.toTypedArray())
            // Each launched permission is flagged as asked. Without this flag, a refused
            // permission with no rationale would look the same as one never asked. It would then
            // be treated as FIRST_TIME and relaunched instead of leading to the settings dialog.
            deniedPermissionsStrings.forEach { permission ->
                val sharedPreferences = ((dependencies.preferences as ContextHolder).context as Context)
                    .getSharedPreferences("PERMISSION_SHARED_PREF", Context.MODE_PRIVATE)
                sharedPreferences.edit().putBoolean(permission, true).apply()
            }
        }
    }

    /**
     * Checks run in order for each permission, and the first match wins: granted, then rationale
     * shown, then asked-before flag, else first time. For example, RECORD_AUDIO that is not
     * granted, has no rationale and has its flag set becomes DO_NOT_ASK_AGAIN.
     */
    fun classifyPermissions(permissions: Array<PermissionWrapper>): PermissionsState {
        val permissionMap = permissions.groupBy { permissionWrapper ->
            val permission = permissionWrapper.permission
            val permissionChecker = dependencies.checker as v_2
            when {
                ContextCompat.checkSelfPermission(
                    permissionChecker.d as Context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED -> PermissionStatus.GRANTED
                (permissionChecker.c as F_2).shouldShowRequestPermissionRationale(
                    permission
                ) -> PermissionStatus.DENIED_BEFORE
                ((dependencies.preferences as ContextHolder).context as Context)
                    .getSharedPreferences("PERMISSION_SHARED_PREF", Context.MODE_PRIVATE)
                    .getBoolean(permission, false) -> PermissionStatus.DO_NOT_ASK_AGAIN
                else -> PermissionStatus.FIRST_TIME
            }
        }

        // Absent groups become empty lists, so the state objects get no nulls.
        val grantedPermissions =
            permissionMap[PermissionStatus.GRANTED] ?: emptyList()
        val firstTimePermissions =
            permissionMap[PermissionStatus.FIRST_TIME] ?: emptyList()
        val deniedBeforePermissions =
            permissionMap[PermissionStatus.DENIED_BEFORE] ?: emptyList()
        val dontAskAgainPermissions =
            permissionMap[PermissionStatus.DO_NOT_ASK_AGAIN] ?: emptyList()


        // The most restrictive group present picks the state, and the other lists are carried
        // along. For example, granted A, first-time B and denied-before C yield
        // DeniedBeforePermissionRequested(A, B, C), because no do-not-ask-again entry exists.
        return if (dontAskAgainPermissions.isNotEmpty()) {
            DontAskAgainPermissionsRequested(
                grantedPermissions,
                firstTimePermissions,
                deniedBeforePermissions,
                dontAskAgainPermissions
            )
        } else if (deniedBeforePermissions.isNotEmpty()) {
            DeniedBeforePermissionRequested(
                grantedPermissions,
                firstTimePermissions,
                deniedBeforePermissions
            )
        } else if (firstTimePermissions.isNotEmpty()) {
            FirstTimePermissionsRequested(
                grantedPermissions,
                firstTimePermissions
            )
        } else {
            // An empty permissions array also lands here, with an empty list.
            AllPermissionsGranted(grantedPermissions)
        }
    }

    /**
     * The request is reclassified on each call, so changes made in system settings are seen. If
     * callback is null, every branch does nothing, including the system request.
     */
    override fun makePermissionRequest() {
        val request: PermissionRequest2 = request
        val permissionsToRequest: PermissionsState = classifyPermissions(request.permissions)
        when (permissionsToRequest) {
            is AllPermissionsGranted -> callback?.let {
                (it as PermissionUiHost).delegate.a()
            }
            is FirstTimePermissionsRequested -> callback?.let {
                // Only first-time permissions are launched, and granted ones are left out.
                val requestPermissions: (List<PermissionWrapper>) -> Unit = { permissions ->
                    requestAndRemember(this, permissions)
                }
                requestPermissions(permissionsToRequest.firstTimePermissions)
            }
            is DeniedBeforePermissionRequested -> callback?.let {
                val requestPermissions: (List<PermissionWrapper>) -> Unit = { permissions ->
                    requestAndRemember(this, permissions)
                }
                val host = it as PermissionUiHost
                val firstTimePermissions = permissionsToRequest.firstTimePermissions
                val deniedBeforePermissions = permissionsToRequest.deniedBeforePermissions
                // With showRationale, the launch waits for the positive button, whose listener
                // receives both lists. The negative button goes to the host instead.
                if (request.showRationale) {
                    val context = host.delegate.s()
                    val positiveListener = PositiveClickListener(requestPermissions, firstTimePermissions, deniedBeforePermissions)
                    val negativeListener = DialogClickHandler(host, 3)
                    val message = request.messageText.getText(context)
                    AlertDialog.Builder(context).setMessage(message).setCancelable(host.cancelable)
                        .setPositiveButton(context.getString(2132018084), positiveListener)
                        .setNegativeButton(context.getString(2132017303), negativeListener).create().show()
                } else {
                    // Without a rationale, one launch covers the denied-before permissions first
                    // and then the first-time ones.
                    requestPermissions(deniedBeforePermissions + firstTimePermissions)
                }
            }
            is DontAskAgainPermissionsRequested -> callback?.let {
                val requestPermissions: (List<PermissionWrapper>) -> Unit = { permissions ->
                    requestAndRemember(this, permissions)
                }
                val host = it as PermissionUiHost
                val context = host.delegate.s()
                val settingsListener = PermissionDialogListener(host, 0)
                val cancelListener = PermissionDialogListener(host, 1)
                val message = request.messageText.getText(context)
                // The dialog offers settings instead of a launch. The positive button opens
                // settings through OpenSettingsClickListener, and the host's cancelable flag
                // controls dismissal.
                AlertDialog.Builder(context).setMessage(message).setCancelable(host.cancelable)
                    .setPositiveButton(context.getString(2132018116), OpenSettingsClickListener(context, settingsListener))
                    .setNegativeButton(context.getString(2132017303), DialogClickHandler(cancelListener, 1))
                    .create().show()
            }
        }
    }
    /**
     * The outcome comes from a fresh classification, not from grantResults. Only a fully granted
     * request takes the success path.
     */
    override fun onPermissionResult(grantResults: Map<String, Boolean>) {
        val result = classifyPermissions(request.permissions)
        when (result) {
            is AllPermissionsGranted -> {
                callback?.let { (it as PermissionUiHost).delegate.a() }
            }

            else -> {
                callback?.let { (it as PermissionUiHost).delegate.n() }
            }
        }
    }
}
