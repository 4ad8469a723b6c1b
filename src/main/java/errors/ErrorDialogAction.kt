package errors

import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog

/**
 * A button of the shared error [dialog] shown on [activity]: kind 1 retries the calls that failed,
 * kind 0 dismisses them.
 */
class ErrorDialogAction(
    @JvmField val activity: BaseActivity,
    @JvmField val dialog: GenericDialog,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> ResponseDefaults.defaults.retryPendingCallbacks { it.retryCallback?.invoke() }
            else -> ResponseDefaults.defaults.retryPendingCallbacks { it.dismissCallback?.invoke() }
        }
    }
}
