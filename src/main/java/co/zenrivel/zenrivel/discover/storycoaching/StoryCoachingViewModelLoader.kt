/*
 * Keeps a StoryCoachingViewModel in step with one episode from the repository. It turns the
 * repository's data into a flow of lookups for the view model's id and skips repeated equal
 * results. On each new result it either copies the episode's fields into the view model's
 * observable values or passes the failure on. load suspends while it collects and returns only if
 * the flow completes.
 */
package co.zenrivel.zenrivel.discover.storycoaching

import co.zenrivel.zenrivel.ixvetor.message.CoachingLookupFunction
import co.zenrivel.zenrivel.repositories.persistence.PlayState
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.toGroupPlanFlow

import com.google.android.gms.internal.mlkit_vision_common.l2_2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class StoryCoachingViewModelLoader(
    private val viewModel: StoryCoachingViewModel
) {

    suspend fun load() {
        viewModel.repository.resultManager.data
            .toGroupPlanFlow(CoachingLookupFunction(viewModel.id, 26))
            .distinctUntilChanged()
            .collectLatest {
                // The lookup answers with a Result of its own, which the flow wraps in the list's
                // Result: a failed list and a missing episode both end up as a failure here.
                @Suppress("UNCHECKED_CAST")
                val result = (it as Result<Result<StoryCoachingEpisode>>).getOrElse { e -> Result.failure(e) }
                val foundEpisode = result.getOrNull()

                if (foundEpisode != null) {
                    viewModel.episode = foundEpisode
                    foundEpisode.storyCoachingDto.run {
                        viewModel.coverImage.value = TrackableCoilUrl(imageUrl, null, "s+c-episode-id:$id")
                        viewModel.title.value = title
                        viewModel.description.value = description
                        viewModel.duration.value = duration
                        viewModel.loading.value = false
                    }
                    // Auto-play fires at most once: the flag is cleared only after a non-INACTIVE
                    // episode is seen, so an INACTIVE result leaves it armed for a later emission.
                    if (viewModel.autoPlayPending) {
                        if (foundEpisode.storyCoachingPlayback.playState != PlayState.INACTIVE) {
                            viewModel.resumeEvent.value = PermissionFactories.NavigateToPlayer
                            viewModel.autoPlayPending = false
                        }
                    }
                } else {
                    l2_2.b(viewModel.storyCoachingTracker, "StoryCoachingLoad", result.exceptionOrNull(), 4)
                }
            }
    }
}
