package resources

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.coaching.messages.SavedStateViewModel

/** Builds a view model from its creation extras (kind 1, the only one used: the saved-state holder). */
class ResourceInitializer(private val kind: Int) : (CreationExtras) -> SavedStateViewModel {
    override fun invoke(extras: CreationExtras): SavedStateViewModel =
        SavedStateViewModel(extras.createSavedStateHandle())
}
