package util

import android.util.Log

object LogUtils {
    /** Logs [message] followed by [value] as a warning. */
    @JvmStatic
    fun warn(value: Int, message: String) {
        Log.w("LogUtils", message + value)
    }
}
