package co.zenrivel.zenrivel.discover.storycoaching.player.ui

import co.zenrivel.zenrivel.repositories.persistence.MediaControlAction
import kotlinx.coroutines.CoroutineScope

/** The load the view model starts: it follows the episode being played. */
fun playbackObserver(viewModel: FullScreenPlayerViewModel): suspend CoroutineScope.() -> Unit = { observePlayback(viewModel) }

/** Stops the episode shown, when it is the active one. */
fun FullScreenPlayerViewModel.onStop() = control(1)

/** Rewinds the episode shown, when it is the active one. */
fun FullScreenPlayerViewModel.onRewind() = control(4)

/** Fast-forwards the episode shown, when it is the active one. */
fun FullScreenPlayerViewModel.onFastForward() = control(2)

/** Moves the episode shown to [position] ms, when it is the active one. */
fun FullScreenPlayerViewModel.onSeek(position: Int) {
    val episode = playbackState ?: return
    val dao = repository.dao
    dao.runIfActive(episode) { dao.clientPlayer?.mediaController?.transportControls?.seekTo(position.toLong()) }
}

private fun FullScreenPlayerViewModel.control(actionIndex: Int) {
    val episode = playbackState ?: return
    repository.dao.runIfActive(episode, MediaControlAction(repository.dao, actionIndex))
}
