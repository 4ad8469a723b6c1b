package kmp

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope

/** Base of the shared view models: a ViewModel whose scope ends when it is cleared. */
abstract class KmpViewModel : ViewModel() {
    val viewModelScope: CoroutineScope
        get() = lifecycleViewModelScope
}
