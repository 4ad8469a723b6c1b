/*
 * Holds what the story coaching screen for one episode id shows, and starts loading it as soon as
 * it is built. The loader runs in viewModelScope, so it is cancelled when the view model is
 * cleared. It receives this whole instance, so the LiveData fields, the episode and the flags here
 * are what it can read and write.
 */
package co.zenrivel.zenrivel.discover.storycoaching

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent

class StoryCoachingViewModel(val id: Int) : BooleanViewModel() {
    internal val repository = ServiceLocator2.getService().storyCoachingRepository

    /** Reports a failed episode load. */
    internal val storyCoachingTracker = ErrorLogger()

    var episode: StoryCoachingEpisode? = null

    var episodeLoaded = false

    /** Set when playback was asked for before the episode was playing; the loader then opens the player once. */
    var autoPlayPending = false

    val title = MutableLiveData<String?>()
    val coverImage = MutableLiveData<TrackableCoilUrl>()
    val description = MutableLiveData<String?>()
    val progressLiveData = MutableLiveData<Int>()
    val duration = MutableLiveData<Int?>()
    val resumeEvent = SingleLiveEvent<PermissionFactories>()

    /**
     * Initializers and init blocks run in declaration order, so placing this block last means
     * every field above exists before the loader gets the instance.
     */
    init {
        viewModelScope.launch {
            StoryCoachingViewModelLoader(this@StoryCoachingViewModel).load()
        }
    }
}
