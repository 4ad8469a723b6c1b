/*
 * Forwards a message to Logs.logger, tagging it first when a tag is given.
 */
package co.zenrivel.zenrivel.utils

import logging.Logs

class LogWrapper {
    fun log(tag: String?, message: String) {
        Logs.logger.also {
            if (tag != null) it.tag(tag)
            it.log(message)
        }
    }
}
