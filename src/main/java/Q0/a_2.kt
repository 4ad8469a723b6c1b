package Q0

import android.util.Log

/** Logging of the media code. */
object a_2 {

    /** Logs [message] and [throwable] as an error. */
    @JvmStatic
    fun o(message: String, throwable: Throwable?) {
        Log.e("Media", message, throwable)
    }
}
