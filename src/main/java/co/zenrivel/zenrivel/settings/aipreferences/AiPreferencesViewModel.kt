package co.zenrivel.zenrivel.settings.aipreferences

import androidx.compose.ui.platform.W0_2
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import kotlinx.coroutines.launch

class AiPreferencesViewModel : LifecycleViewModel() {

    init {
        // The collection runs until viewModelScope is cancelled when the view model is cleared.
        viewModelScope.launch {
            repository.userDataStore.collect(W0_2(this@AiPreferencesViewModel, 16))
        }
    }

    fun onSessionInsightsEnabledChanged(enabled: Boolean) {
        // Loading is flagged synchronously, before the write is launched.
        isLoading.value = true
        viewModelScope.launch { repository.setAllowCallRecording(enabled) }
    }

    fun onAiPersonalizationEnabledChanged(enabled: Boolean) {
        isLoading.value = true
        viewModelScope.launch { repository.setConsentToAIPersonalization(enabled) }
    }
}
