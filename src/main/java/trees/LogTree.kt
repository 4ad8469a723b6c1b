package trees

import logging.Log2

/** A planted tree that receives each log line as (tag, level, message, throwable). */
abstract class LogTree : Log2() {
    abstract fun log(tag: String?, level: Int, message: String, throwable: Throwable?)

    override fun write(priority: Int, tag: String?, message: String, throwable: Throwable?) =
        log(tag, priority, message, throwable)
}
