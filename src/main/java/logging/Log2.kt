package logging

import android.util.Log

/**
 * A tagged log line writer. The tag set by tag/setTag applies to the next lines; the lines go to
 * every planted tree.
 */
open class Log2 {
    private var currentTag: String? = null

    fun tag(tag: String): Log2 = apply { currentTag = tag }

    fun setTag(tag: String?) {
        currentTag = tag
    }

    open fun write(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        LogTrees.trees.forEach { it.write(priority, tag, message, throwable) }
    }

    private fun line(priority: Int, throwable: Throwable?, message: String, args: Array<out Any?>) {
        write(priority, currentTag, if (args.isEmpty()) message else message.format(*args), throwable)
    }

    fun log(message: String, vararg args: Any?) = line(Log.DEBUG, null, message, args)
    fun d(message: String, vararg args: Any?) = line(Log.DEBUG, null, message, args)
    fun debug(message: String, vararg args: Any?) = line(Log.DEBUG, null, message, args)
    fun debugFormat(message: String, vararg args: Any?) = line(Log.DEBUG, null, message, args)
    fun info(message: String, vararg args: Any?) = line(Log.INFO, null, message, args)
    fun w(message: String, vararg args: Any?) = line(Log.WARN, null, message, args)
    fun e(message: String, vararg args: Any?) = line(Log.ERROR, null, message, args)
    fun e(throwable: Throwable?, message: String, vararg args: Any?) = line(Log.ERROR, throwable, message, args)
    fun error(throwable: Throwable?, message: String, vararg args: Any?) = line(Log.ERROR, throwable, message, args)
}

/** The app's logger; nothing is written until a tree is planted. */
object Logs : Log2() {
    @JvmField
    val instance: Log2 = this

    @JvmField
    val logger: Log2 = this

    @JvmField
    val root: Log2 = this

    @JvmField
    val tree: Log2 = this

    @JvmField
    val log: Log2 = this

}

/** The planted trees that log lines go to. */
object LogTrees {
    val trees = mutableListOf<Log2>()

    @JvmStatic
    fun plant(tree: Log2) {
        trees.add(tree)
    }
}

/** Writes each line to Logcat. */
class DebugLogTree : Log2() {
    override fun write(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        Log.println(priority, tag ?: "Zenrivel", if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}
