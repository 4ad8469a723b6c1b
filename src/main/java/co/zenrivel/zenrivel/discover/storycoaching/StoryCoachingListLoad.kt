/*
 * Turns each repository result into the list state of StoryCoachingListViewModel. For every
 * successful emission, the raw episodes go to items and display rows go to pendingEvents, and then
 * loading is cleared. Failed emissions are only logged.
 */
package co.zenrivel.zenrivel.discover.storycoaching

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.DisplayTextPluralResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.ErrorLogger
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest keeps suspending for as long as the data flow stays active, so the caller's
 * coroutine stays busy with it. Each new emission rebuilds the whole list.
 */
internal suspend fun loadStoryCoachingList(viewModel: StoryCoachingListViewModel, errorLog: ErrorLogger) =
    viewModel
        .repository
        .resultManager
        .data.collectLatest { episodes ->
            episodes.getOrNull()?.let { episodeList ->
                viewModel.items = episodeList
                // items is assigned before pendingEvents, so observers of the rows can look up the
                // matching raw episode by position.
                viewModel.pendingEvents.value = episodeList.map { episode ->
                    StoryCoachingListItem(
                        id = episode.storyCoachingDto.id,
                        title = DisplayTextString(episode.storyCoachingDto.title),
                        description = DisplayTextString(episode.storyCoachingDto.description),
                        metadataText = episode.storyCoachingPlayback.lastPlayedLocation.let { position ->
                            if (position > 0) {
                                // Remaining time is rounded up to whole minutes. For example, a
                                // duration of 300000 with a position of 90000 leaves 210000, which
                                // gives 3 whole minutes; the 30000 left over is positive, so the
                                // count becomes 4.
                                val timeMs = episode.storyCoachingDto.duration - position
                                var timeMin = (timeMs / 1000) / 60
                                if (timeMs - (60 * 1000 * timeMin) > 0) timeMin++
                                DisplayTextPluralResIdWithArgs(R.plurals.story_coaching_resume_n_mins, timeMin, *arrayOf(timeMin))
                            } else {
                                // A fresh episode shows its full length rounded up. For example,
                                // 125000 gives 2 whole minutes plus 5000 more, so 3; exactly
                                // 120000 stays at 2.
                                val timeMs = episode.storyCoachingDto.duration
                                var timeMin = (timeMs / 1000) / 60
                                if (timeMs - (60 * 1000 * timeMin) > 0) timeMin++
                                DisplayTextPluralResIdWithArgs(R.plurals.story_coaching_n_mins, timeMin, *arrayOf(timeMin))
                            }
                        },
                        duration = episode.storyCoachingDto.duration,
                        lastPlayLocation = episode.storyCoachingPlayback.lastPlayedLocation.let { position ->
                            if (position > 0) position else null
                        }
                    )
                }
                // Loading is cleared only on success. A failure logs the exception and leaves
                // loading as it was.
                viewModel.loading.value = false
            } ?: errorLog.logException("StoryCoachingListLoad:Flow", episodes.exceptionOrNull())
        }
