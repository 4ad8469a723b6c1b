/*
 * A Koin logger whose display discards each message it is given, at any level.
 */
package logging

import org.koin.core.logger.Logger
import org.koin.core.logger.Level

class SilentLogger(level: Level) : Logger(level) {
    override fun display(level: Level, msg: String) {}
}
