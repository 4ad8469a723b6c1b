package logging

import android.util.Log

/** Warnings of the animation player. */
object LottieLogger {
    @JvmStatic
    fun warning(message: String) {
        Log.w("LOTTIE", message)
    }
}
