package v3

import android.content.DialogInterface
import co.zenrivel.zenrivel.permissions.PermissionWrapper

/** The rationale dialog's positive button: asks again for the denied-before permissions, then the first-time ones. */
class PositiveClickListener(
    val requestPermissions: (List<PermissionWrapper>) -> Unit,
    val firstTimePermissions: List<PermissionWrapper>,
    val deniedBeforePermissions: List<PermissionWrapper>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        requestPermissions(deniedBeforePermissions + firstTimePermissions)
    }
}
