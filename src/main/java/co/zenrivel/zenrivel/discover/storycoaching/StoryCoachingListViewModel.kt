/*
 * Holds the list screen's state: the loaded episodes, pending events and the selected-episode
 * event, plus the repository, error handler and analytics that StoryCoachingListObserver uses.
 * Loading starts in init on viewModelScope, so it runs once per view model and is cancelled when
 * the view model is cleared.
 */
package co.zenrivel.zenrivel.discover.storycoaching

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import analytics.Analytics2
import app.lifecycle.SingleLiveEvent

import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider

class StoryCoachingListViewModel : BooleanViewModel() {

    internal val repository = ServiceLocator2.getService().storyCoachingRepository
    internal val dateUtils = DateDisplayTextProvider()
    internal val errorHandler = ResponseDefaults.defaults
    internal val analytics = Analytics2.analytics

    /**
     * This starts empty, and the list observer searches it by id on every tap.
     */
    internal var items: List<StoryCoachingEpisode> = listOf()
    val pendingEvents = MutableLiveData<Any>()
    val selectedEpisodeId = SingleLiveEvent<LaunchStoryCoaching>()

    init {
        val errorLogger = ErrorLogger()
        AppExtensions.launchWithErrorLogging(
            viewModelScope,
            "StoryCoachingListLoad",
            errorLogger,
            { ServiceFactory(12).invoke() },
            { loadStoryCoachingList(this@StoryCoachingListViewModel, errorLogger) }
        )
    }
}
