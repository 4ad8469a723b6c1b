package animlog

import android.util.Log

/** Log lines of the animation loader. */
object AnimationLogger {
    @JvmStatic
    fun debug(message: String = "") {
        Log.d("AnimationLogger", message)
    }

    @JvmStatic
    fun warning(message: String) {
        Log.w("AnimationLogger", message)
    }
}
