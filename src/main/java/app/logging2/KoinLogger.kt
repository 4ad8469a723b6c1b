package app.logging2

import app.util.StringValuesHolder
import org.koin.core.logger.Level

/**
 * The level is handed to the StringValuesHolder base constructor.
 */
class KoinLogger(level: Level) : StringValuesHolder(level) {

    // Messages are not written anywhere.
    override fun log(level: Level, msg: String) {
        // Reads the level only; the message is ignored.
        level.ordinal
    }
}
