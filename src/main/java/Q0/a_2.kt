package Q0

import android.util.Log

/** Checks and logging of the media code. */
object a_2 {
    /** Throws IllegalStateException unless [expression] holds. */
    @JvmStatic
    fun h(expression: Boolean) {
        if (!expression) {
            throw IllegalStateException()
        }
    }

    /** Logs [message] and [throwable] as an error. */
    @JvmStatic
    fun o(message: String, throwable: Throwable?) {
        Log.e("Media", message, throwable)
    }
}
