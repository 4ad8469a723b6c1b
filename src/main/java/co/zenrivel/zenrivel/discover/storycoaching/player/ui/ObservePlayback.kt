/*
 * Suspends while passing each storyUpdates emission from the view model's repository to a W0_2
 * collector. It returns only when the flow ends or the calling coroutine is cancelled.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.ui

import androidx.compose.ui.platform.W0_2
import co.zenrivel.zenrivel.repositories.StoryCoachingRepository

suspend fun observePlayback(viewModel: FullScreenPlayerViewModel) {
    val dao: StoryCoachingRepository = viewModel.repository

    dao.storyUpdates.collect(W0_2(viewModel, 9))
}
