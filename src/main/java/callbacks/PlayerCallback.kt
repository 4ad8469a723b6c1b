package callbacks

import co.zenrivel.zenrivel.discover.storycoaching.player.service.state.AudioPlayerStateMachine
import io.reactivex.rxjava3.functions.Consumer
import player.StoryCoachingCache

/**
 * Player tick consumer. Kind 23: while the audio player's MediaPlayer plays, reports its position to
 * the state machine.
 */
class PlayerCallback(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(tick: Any) {
        val controller = target as StoryCoachingCache
        val player = controller.mediaPlayer ?: return
        if (!player.isPlaying) return
        val position = player.currentPosition
        controller.playingMetaData = controller.playingMetaData?.copy(currentPosition = position)
        controller.stateMachine.handleAction(AudioPlayerStateMachine.Action.PlayingProgress(position))
    }
}
