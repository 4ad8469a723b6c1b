/*
 * Holds the AI preferences screen state. From construction it collects the repository's
 * userDataStore in viewModelScope, and each toggle sets isLoading before launching the matching
 * repository write.
 */
package co.zenrivel.zenrivel.settings.aipreferences

import androidx.compose.ui.platform.W0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import kotlinx.coroutines.launch

class AiPreferencesViewModel(
    private val repository: UserRepository = ServiceLocator2.getService().userRepository,
) : LifecycleViewModel() {
    val viewState = MutableLiveData<AiPreferencesViewState>()
    val isLoading = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            repository.userDataStore.collect(W0_2(this@AiPreferencesViewModel, 16))
        }
    }

    fun onSessionInsightsEnabledChanged(enabled: Boolean) {
        isLoading.value = true
        // isLoading is set on the calling thread first; the write then runs in a coroutine that is
        // cancelled along with the view model.
        viewModelScope.launch { repository.setAllowCallRecording(enabled) }
    }

    fun onAiPersonalizationEnabledChanged(enabled: Boolean) {
        isLoading.value = true
        viewModelScope.launch { repository.setConsentToAIPersonalization(enabled) }
    }
}
