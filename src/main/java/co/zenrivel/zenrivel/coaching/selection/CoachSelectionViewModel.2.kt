package co.zenrivel.zenrivel.coaching.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.network.services.ClusterConfigurationService
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent

class CoachSelectionViewModel(
    private val args: CoachSelectionArgs,
) : BooleanViewModel() {
    private val store = CoachSelectionDataLoader()
    private val clusterConfigurationService: ClusterConfigurationService = ServiceHolder.instance
    private val errorHandler: ErrorHandler = ResponseDefaults.defaults

    val coaches: MutableLiveData<MutableLiveData<CoachSelectionData>> = MutableLiveData()
    val errors: MutableLiveData<MutableLiveData<Errors>> = MutableLiveData()
    val navigationEvent: SingleLiveEvent<NavigationEvent?> = SingleLiveEvent()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Loading starts as soon as the view model is created, so the first observer already sees
     * isLoading as true.
     */
    init {
        loadCoachSelection()
    }

    fun loadCoachSelection() {
        // Set before the coroutine is launched, so observers see the loading state before any
        // result arrives.
        isLoading.value = true
        viewModelScope.launch {
            // Each load stores a new inner LiveData, so observers of coaches are notified on every
            // reload even when the data is equal.
            coaches.value = MutableLiveData(store.load(args, clusterConfigurationService, errorHandler))
            isLoading.value = false
        }
    }

}
