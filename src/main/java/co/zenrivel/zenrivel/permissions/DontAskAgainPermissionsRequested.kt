/*
 * Permission state that adds a list of permissions marked don't ask again to the granted,
 * first-time and previously denied lists.
 */
package co.zenrivel.zenrivel.permissions

import com.google.android.gms.internal.mlkit_vision_face_bundled.PermissionsState

data class DontAskAgainPermissionsRequested(
    val grantedPermissions: List<PermissionWrapper>,
    val firstTimePermissions: List<PermissionWrapper>,
    val deniedBeforePermissions: List<PermissionWrapper>,
    val dontAskAgainPermissions: List<PermissionWrapper>
): PermissionsState() {
}
