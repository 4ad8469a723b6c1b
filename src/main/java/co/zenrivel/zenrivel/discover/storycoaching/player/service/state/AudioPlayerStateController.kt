package co.zenrivel.zenrivel.discover.storycoaching.player.service.state

import co.zenrivel.zenrivel.DependencyFactory
import coroutines.AppCoroutines
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class AudioPlayerStateController(
    private val coroutineScope: CoroutineScope,
) {

    private var playbackJob: Job? = null

    /**
     * Null until assigned from outside, so every caller must handle a state machine that is not
     * set yet.
     */
    var stateMachine: AudioPlayerStateMachine? = null

    private val mainDispatcher: CoroutineDispatcher = AppCoroutines.mainDispatcher()

    val cache: () -> Any? = DependencyFactory(20)

}
