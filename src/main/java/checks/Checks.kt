package checks

import android.util.Log

/** State checks: a false condition throws IllegalStateException. */
object Checks {
    @JvmStatic
    fun verify(condition: Boolean) {
        check(condition)
    }

    @JvmStatic
    fun checkState(condition: Boolean) {
        check(condition)
    }

    /** [reference] itself; a null one throws NullPointerException. */
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException("null reference")

    /** Logs [error] with [message]. */
    @JvmStatic
    fun reportError(message: String, error: Throwable) {
        Log.e("Checks", message, error)
    }
}
