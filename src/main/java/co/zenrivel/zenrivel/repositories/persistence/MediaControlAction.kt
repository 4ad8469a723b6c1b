/*
 * Maps an integer code to one MediaController transport command on the store's client player, so
 * that command can be passed around as a plain no-argument function. On each call it reads the
 * store's clientPlayer once. If a player is present, it logs the command name under the
 * BuAudioClient tag and sends the command. Otherwise it reports an UnexpectedNullObjectException
 * through ErrorLogger instead of throwing.
 */
package co.zenrivel.zenrivel.repositories.persistence

import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException

/**
 * actionIndex picks the command: 0 is play, 1 is stop, 2 is fastForward and 3 is pause; any other
 * value, such as 4 or -1, falls through to rewind.
 */
class MediaControlAction(val player: StoryCoachingPlaybackStore, val actionIndex: Int) : () -> Unit {

    override fun invoke() {
        // let binds the field's current value to it, so the null check and the transport call
        // below use the same player even if the store's field changes in between.
        player.clientPlayer.let {
            val errorLogger = ErrorLogger()
            if (it != null) {
                // when matches by value, not by position, so 1 still reaches stop even though that
                // branch is written after 3.
                when (actionIndex) {
                    0 -> {
                        val logger = Ub.TaggedLogger.shared
                        logger.tag("BuAudioClient")
                        logger.d("play")
                        it.mediaController.transportControls.play()
                    }

                    2 -> {
                        val logger = Ub.TaggedLogger.shared
                        logger.tag("BuAudioClient")
                        logger.d("fastForward")
                        it.mediaController.transportControls.fastForward()
                    }

                    3 -> {
                        val logger = Ub.TaggedLogger.shared
                        logger.tag("BuAudioClient")
                        logger.d("pause")
                        it.mediaController.transportControls.pause()
                    }

                    1 -> {
                        val logger = Ub.TaggedLogger.shared
                        logger.tag("BuAudioClient")
                        logger.d("stop")
                        it.mediaController.transportControls.stop()
                    }

                    else -> {
                        val logger = Ub.TaggedLogger.shared
                        logger.tag("BuAudioClient")
                        logger.d("rewind")
                        it.mediaController.transportControls.rewind()
                    }
                }
            } else {
                val exception = UnexpectedNullObjectException("Unexpected Null Object")
                // Leave the first frame out of the reported stack trace
                exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
                errorLogger.logException("Unexpected Null Object", exception, false)
            }
        }
    }
}
