/*
 * Permission state where everything requested is granted, carrying that granted list.
 */
package co.zenrivel.zenrivel.permissions

import com.google.android.gms.internal.mlkit_vision_face_bundled.PermissionsState

data class AllPermissionsGranted(val grantedPermissions: List<PermissionWrapper>) : PermissionsState() {


}
