package dialogs

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Shows simple alerts over [activity]. */
class AlertDialogHelper(private val activity: Activity) {
    /** An alert with [message] and one OK button, which calls [listener]. */
    fun showAlert(message: String, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, listener).show()
    }
}
