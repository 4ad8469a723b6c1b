package co.zenrivel.zenrivel.discover.storycoaching

import androidx.lifecycle.T_2
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent

class StoryCoachingViewModel(val id: Int) : BooleanViewModel() {
    private val repository = ServiceLocator2.getService().storyCoachingRepository

    private val logger = ErrorLogger()

    var episode: StoryCoachingEpisode? = null

    var episodeLoaded = false

    val titleLiveData = T_2<String?>()
    val imageLiveData = T_2<String?>()
    val progressLiveData = T_2<Int>()
    val durationLiveData = T_2<Int?>()
    val singleEvent = SingleLiveEvent<CoachingEpisodeEvent>()

    /**
     * Loading starts as soon as the view model is created. It runs in viewModelScope, so it is
     * cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            StoryCoachingViewModelLoader(this@StoryCoachingViewModel).load()
        }
    }
}
