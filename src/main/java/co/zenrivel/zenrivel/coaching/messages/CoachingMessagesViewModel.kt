/*
 * Holds the coaching messages screen's state: repositories taken from ServiceLocator2 at
 * construction, plus LiveData for the channel list, one-shot navigation events and the refresh
 * indicator. Construction marks refreshing true and launches MessagesCollector in viewModelScope;
 * refreshList reloads assignments, then conversations, and clears refreshing.
 */
package co.zenrivel.zenrivel.coaching.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithErrorLogging
import app.features.FeatureProviders
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent

class CoachingMessagesViewModel : BooleanViewModel() {

    internal val repository = ServiceLocator2.getService().coachingRepository
    internal val store = ServiceLocator2.getService().messageRepository
    internal val clusterConfigService = ServiceHolder.instance
    internal val userRepository = ServiceLocator2.getService().userRepository
    internal val featureProvider = FeatureProviders.getFeatureProvider()
    internal val errorLogger = ErrorLogger()

    @JvmField internal val channelsLiveData = MutableLiveData<List<Any>>()
    /**
     * ChatEventHandler.launchChannel sets this with the event for a tapped channel.
     */
    @JvmField internal val navigationEvents = SingleLiveEvent<Any>()
    @JvmField internal val refreshing = MutableLiveData<Boolean>()

    init {
        // Set before the collector is launched, so the indicator starts on; refreshList's finally
        // block turns it off.
        refreshing.value = true
        viewModelScope.launch {
            MessagesCollector(this@CoachingMessagesViewModel, ResponseDefaults.defaults)(this)
        }
    }

    /**
     * Refreshes the coach assignments, then the conversations, in viewModelScope; refreshing is
     * cleared even when either refresh throws.
     */
    fun refreshList() = viewModelScope.launchWithErrorLogging("CoachAssignmentRefresh", errorLogger, ServiceFactory(12)) {
        try {
            // If this throws, reloadData is skipped, yet refreshing is still cleared.
            repository.refreshCoachAssignments()
            store.conversationsObsManager.reloadData()
        } finally {
            refreshing.value = false
        }
    }
}
