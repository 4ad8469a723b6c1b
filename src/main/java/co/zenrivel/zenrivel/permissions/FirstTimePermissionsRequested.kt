/*
 * Permission state holding granted permissions and those being requested for the first time.
 */
package co.zenrivel.zenrivel.permissions

import com.google.android.gms.internal.mlkit_vision_face_bundled.PermissionsState

data class FirstTimePermissionsRequested(
    val grantedPermissions: List<PermissionWrapper>,
    val firstTimePermissions: List<PermissionWrapper>
): PermissionsState() {
}
