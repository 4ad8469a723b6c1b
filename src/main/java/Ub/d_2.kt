package Ub

import android.util.Log

/** The app's tagged logger: [k] sets the tag for the next message. */
class d_2 {
    private var tag: String = "App"

    fun k(tag: String) {
        this.tag = tag
    }

    fun a(message: String, vararg args: Any?) {
        Log.d(tag, message.format(*args))
    }

    fun e(message: String, vararg args: Any?) {
        Log.i(tag, message.format(*args))
    }

    companion object {
        @JvmField
        val a = d_2()
    }
}
