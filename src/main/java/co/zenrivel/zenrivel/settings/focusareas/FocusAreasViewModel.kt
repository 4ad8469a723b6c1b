/*
 * Holds the focus-area list and two flags: whether any item is selected and whether a save is
 * running. Loading starts as soon as the model is created. loadData runs loadDataBody through a
 * shared launcher with this model's error handler. onSave writes the current list to the
 * repository and, on success, posts the singleton event that the fragment answers by going back.
 */
package co.zenrivel.zenrivel.settings.focusareas

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.repositories.GrowthRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.AppExtensions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent

class FocusAreasViewModel : BooleanViewModel() {

    val growthRepository = GrowthRepository()
    val errorHandler: ErrorHandler = ResponseDefaults.defaultErrorHandler

    val events = SingleLiveEvent<Any>()

    val focusAreas = MutableLiveData<List<FocusAreaItem>>()
    val hasSelection = MutableLiveData<Boolean>()
    val isSaving = MutableLiveData<Boolean>()

    init {
        loadData()
    }

    fun loadData() {
        AppExtensions.launchWithErrorHandler(
            viewModelScope,
            "FocusAreasLoading",
            null,
            FocusAreasAction(this, 1),
            FocusAreasAction(this, 2),
            this,
            errorHandler,
            null,
            { loadDataBody(this) }
        )
    }

    fun onSave() {
        // Blocks a second save while one runs; finally clears the flag whether the save succeeds
        // or fails.
        if (isSaving.value == true) return
        isSaving.value = true
        viewModelScope.launch {
            try {
                growthRepository.saveFocusAreas(focusAreas.value.orEmpty())
                events.value = FocusAreaSingleton.INSTANCE
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops instead of being reported as an
                // error.
                if (e is CancellationException) throw e
                // The retry calls onSave again, which reads the list afresh once the flag is
                // cleared.
                errorHandler.handleError(this@FocusAreasViewModel, "FocusAresSave", e, null) { onSave() }
            } finally {
                isSaving.value = false
            }
        }
    }
}
