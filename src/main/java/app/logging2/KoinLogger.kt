package app.logging2

import org.koin.core.logger.Logger
import org.koin.core.logger.Level

/**
 * The level is handed to the Koin Logger base constructor.
 */
class KoinLogger(level: Level) : Logger(level) {

    // Messages are not written anywhere.
    override fun display(level: Level, msg: String) {
        // Reads the level only; the message is ignored.
        level.ordinal
    }
}
