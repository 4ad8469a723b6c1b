package Ub

import android.util.Log

/** The app's tagged logger: [tag] sets the tag for the next message, [d] logs at debug and [i] at info level. */
class TaggedLogger {
    private var tag: String = "App"

    fun tag(tag: String) {
        this.tag = tag
    }

    fun d(message: String, vararg args: Any?) {
        Log.d(tag, message.format(*args))
    }

    fun i(message: String, vararg args: Any?) {
        Log.i(tag, message.format(*args))
    }

    companion object {
        @JvmField
        val shared = TaggedLogger()
    }
}
