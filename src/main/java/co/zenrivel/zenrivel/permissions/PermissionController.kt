package co.zenrivel.zenrivel.permissions

import androidx.activity.result.ActivityResult
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.views.widgets.BetterWebView

class PermissionController(fragment: BaseFragment) {

    val errorLogger: ErrorLogger = ErrorLogger()

    var webView: BetterWebView? = null

    /**
     * Stores the action to run once audio permission is granted.
     */
    var pendingCallback: PendingPermissionRequest? = null

    val audioPermissionController: AudioPermissionHelper = AudioPermissionHelper(fragment) {
        invokePendingCallback()
    }

    /** A result coming back to the screen runs the page's pending permission request. */
    fun act(result: ActivityResult) = invokePendingCallback()

    /**
     * Runs only when both webView and pendingCallback are set. Otherwise it logs a non-fatal and
     * returns, leaving pendingCallback as it was.
     */
    fun invokePendingCallback() {
        val webViewLogger = ErrorLogger()
        webView ?: run {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            // Drop the top frame so the trace starts at the caller
            exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
            webViewLogger.logException("Unexpected Null Object", exception, false)
            return
        }

        val callbackLogger = ErrorLogger()
        val callback = pendingCallback ?: run {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            // Drop the top frame so the trace starts at the caller
            exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
            callbackLogger.logException("Unexpected Null Object", exception, false)
            return
        }

        // Cleared only after the action returns, so a throwing action stays pending. Each
        // successful action runs once.
        callback.action.invoke(callback.argument)
        pendingCallback = null
    }
}
