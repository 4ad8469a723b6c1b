package Nb

import logging.Logs

/** Hands out loggers named after a class. */
object d_2 {
    @JvmStatic
    fun b(type: Class<*>): b_2? = LoggerImpl(type.simpleName)

    private class LoggerImpl(private val tag: String) : b_2 {
        override fun info(msg: String) {
            Logs.tag(tag).info(msg)
        }
    }
}
