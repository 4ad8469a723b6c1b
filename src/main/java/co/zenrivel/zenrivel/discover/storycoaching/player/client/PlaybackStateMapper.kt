/*
 * Maps PlaybackStateCompat codes to ClientAudioPlayer.PlayerStates: null becomes STATE_STOPPED and
 * a listed code becomes its entry. Any other code is logged and becomes STATE_ERROR; for example,
 * STATE_SKIPPING_TO_NEXT (10) is not listed by any entry.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.client

import logging.Logs

object PlaybackStateMapper {
    fun fromPlaybackStateCode(
        event: Int?
    ): ClientAudioPlayer.PlayerStates {
        if (event == null) {
            return ClientAudioPlayer.PlayerStates.STATE_STOPPED
        }

        return ClientAudioPlayer.PlayerStates.entries
            .firstOrNull { event in it.playbackStateCompatInt }
            ?: ClientAudioPlayer.PlayerStates.STATE_ERROR.also {
                val logger = Logs.root
                logger.tag("BuAudioClient")
                logger.log("Unexpected player state ${event} received")
            }
    }
}
