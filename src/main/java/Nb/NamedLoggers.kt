package Nb

import logging.Logs

/** Hands out loggers named after a class. */
object NamedLoggers {
    @JvmStatic
    fun forClass(type: Class<*>): NamedLogger? = LoggerImpl(type.simpleName)

    private class LoggerImpl(private val tag: String) : NamedLogger {
        override fun info(msg: String) {
            Logs.tag(tag).info(msg)
        }
    }
}
