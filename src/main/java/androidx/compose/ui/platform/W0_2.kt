/*
 * Copies each value a flow emits into the observable fields of one target view model, where kind
 * picks the model type and its fields. Any other kind throws on the first emission. For kinds 9
 * and 10, a null episode is still stored, but the displayed fields keep their last values.
 */
package androidx.compose.ui.platform

import co.zenrivel.zenrivel.discover.storycoaching.player.ui.FullScreenPlayerViewModel
import co.zenrivel.zenrivel.discover.storycoaching.player.ui.PersistentPlayerCollapsedViewModel
import co.zenrivel.zenrivel.discover.storycoaching.player.ui.PersistentPlayerCollapsedViewModel.ControlState
import co.zenrivel.zenrivel.discover.storycoaching.player.ui.ProgressState
import co.zenrivel.zenrivel.repositories.persistence.PlayState
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.settings.aipreferences.AiPersonalizationButtonState
import co.zenrivel.zenrivel.settings.aipreferences.AiPreferencesViewModel
import co.zenrivel.zenrivel.settings.aipreferences.AiPreferencesViewState
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app's flow collectors, one per kind: 9 shows the current episode on the full-screen player,
 * 10 on the collapsed player tile, 16 shows the signed-in user's AI preferences.
 */
class W0_2(private val target: Any, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // A null episode becomes the playback state but leaves the title, subtitle, artwork,
            // controls, playing flag and progress as they were.
            9 -> {
                val model = target as FullScreenPlayerViewModel
                val episode = value as StoryCoachingEpisode?
                model.playbackState = episode
                if (episode != null) {
                    val story = episode.storyCoachingDto
                    val playback = episode.storyCoachingPlayback
                    model.episodeTitle.value = DisplayTextString(story.title)
                    // A story without a storyteller sets the subtitle to null, which clears any
                    // subtitle left by an earlier episode.
                    model.subtitle.value = story.storyteller?.let { DisplayTextString(it) }
                    // The artwork carries a string built from the story id; for id 42 it is
                    // s+c-episode-id:42, the same form the collapsed tile uses.
                    model.artwork.value = TrackableCoilUrl(story.imageUrl, null, "s+c-episode-id:${story.id}")
                    model.controlState.value = FullScreenPlayerViewModel.toToggleState(episode)
                    // Only PLAYING counts as playing; LOADING and every other state read as false.
                    model.isPlaying.value = playback.playState == PlayState.PLAYING
                    // Progress pairs the last played location with the story's full duration.
                    model.progressState.value = ProgressState(playback.lastPlayedLocation, story.duration)
                }
            }
            // Here a null episode hides the tile but keeps its image, texts and control state.
            10 -> {
                val model = target as PersistentPlayerCollapsedViewModel
                val episode = value as StoryCoachingEpisode?
                model.currentMedia = episode
                // The tile shows only while an episode is active.
                model.isVisible.value = episode != null
                if (episode != null) {
                    val story = episode.storyCoachingDto
                    model.sliderState.value = TrackableCoilUrl(story.imageUrl, null, "s+c-episode-id:${story.id}")
                    model.titleText.value = DisplayTextString(story.title)
                    model.subtitleText.value = story.storyteller?.let { DisplayTextString(it) }
                    // LOADING shows the loading control and PLAYING shows pause; every other
                    // state, paused or ended, shows play.
                    model.controlState.value = when (episode.storyCoachingPlayback.playState) {
                        PlayState.LOADING -> ControlState.SHOW_LOADING
                        PlayState.PLAYING -> ControlState.SHOW_PAUSE
                        else -> ControlState.SHOW_PLAY
                    }
                }
            }
            // A failed Result or a null user leaves viewState unchanged. The personalization
            // button is ENABLED only when lighthouseEnabled is true.
            16 -> {
                // The personalization switch shows only for users with AI coaching.
                val model = target as AiPreferencesViewModel
                ((value as Result<*>).getOrNull() as User?)?.let { user ->
                    model.viewState.value = AiPreferencesViewState(
                        user.allowCallRecording,
                        user.consentToAIPersonalization,
                        if (user.lighthouseEnabled) AiPersonalizationButtonState.ENABLED else AiPersonalizationButtonState.HIDDEN,
                    )
                }
                // Loading ends after every emission, success or not, so a failure doesn't leave
                // the screen loading.
                model.isLoading.value = false
            }
            else -> throw IllegalStateException("W0_2 kind $kind is no collector")
        }
    }
}
