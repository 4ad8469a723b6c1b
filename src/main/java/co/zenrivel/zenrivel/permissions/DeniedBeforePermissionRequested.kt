/*
 * Permission state that splits permissions into granted, requested for the first time, and denied
 * before, each in its own list.
 */
package co.zenrivel.zenrivel.permissions

import com.google.android.gms.internal.mlkit_vision_face_bundled.PermissionsState

data class DeniedBeforePermissionRequested(
    val grantedPermissions: List<PermissionWrapper>,
    val firstTimePermissions: List<PermissionWrapper>,
    val deniedBeforePermissions: List<PermissionWrapper>
): PermissionsState() {
}
