/*
 * Passes the permission-to-granted map from an activity result to the fragment's requester, which
 * must be a PermissionRequestManager or the cast throws.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import androidx.activity.result.ActivityResultCallback
import co.zenrivel.zenrivel.permissions.PermissionRequestManager

class PermissionResultCallback(val fragment: IxveTorRecordingFragment) : ActivityResultCallback<Map<String, Boolean>> {
  override fun onActivityResult(result: Map<String, Boolean>) {
    (fragment.permissionRequester as PermissionRequestManager).onPermissionResult(result)
  }
}
