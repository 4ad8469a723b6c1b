package co.zenrivel.zenrivel.discover.storycoaching

import co.zenrivel.zenrivel.ixvetor.message.CoachingLookupFunction
import co.zenrivel.zenrivel.repositories.persistence.PlayState
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.TrackableCoilUrl

import com.google.android.gms.internal.mlkit_vision_common.l2_2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class StoryCoachingViewModelLoader(
    private val viewModel: StoryCoachingViewModel
) {

    /**
     * Collects episode results. distinctUntilChanged skips an emission equal to the previous one,
     * and collectLatest cancels handling of an older emission once a newer one arrives.
     */
    suspend fun load() {
        AppExtensions.toGroupPlanFlow(
            viewModel.repository.resultManager.getData(),
            CoachingLookupFunction(viewModel.lookupTarget, 26)
        )
            .distinctUntilChanged()
            .collectLatest {
                val foundEpisode = it.getOrNull()

                if (foundEpisode != null) {
                    viewModel.episode = foundEpisode
                    foundEpisode.storyCoachingDto.run {
                        viewModel.coverImage.value = TrackableCoilUrl(imageUrl, null, "s+c-episode-id:$id")
                        viewModel.title.value = title
                        viewModel.description.value = description
                        viewModel.duration.value = duration
                        viewModel.loading.value = false
                    }
                    // Auto-play is consumed at most once. The flag stays set while the episode is
                    // INACTIVE, so a later emission with an active play state can still open the
                    // player.
                    if (viewModel.autoPlayPending) {
                        val playback = foundEpisode.storyCoachingPlayback
                        if (playback.playState != PlayState.INACTIVE) {
                            viewModel.resumeEvent.value = PermissionFactories.NavigateToPlayer
                            viewModel.autoPlayPending = false
                        }
                    }
                } else {
                    l2_2.b(viewModel.storyCoachingTracker, "StoryCoachingLoad", it.exceptionOrNull(), 4)
                }
            }
    }
}
