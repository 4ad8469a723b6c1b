/*
 * Coroutine bodies that load focus areas with their selection state into FocusAreasViewModel and
 * save the edited list back through its repository.
 */
package co.zenrivel.zenrivel.settings.focusareas

import co.zenrivel.zenrivel.models.GrowthMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Retrieve Growth Focus Areas and Active Growth Focus Areas
 */
internal suspend fun FocusAreasViewModel.loadDataBody(scope: CoroutineScope) {
    // Both repository requests start concurrently in the given scope and are awaited afterwards.
    val growthFocusAreasCall = scope.async { growthRepository.getGrowthFocusAreas() }
    val growthMapCall = scope.async { growthRepository.getGrowthMap() }

    val focusAreas = growthFocusAreasCall.await()
    val manageProfileHolder = growthMapCall.await()
    // A missing growth map yields an empty id list, so every item starts unselected.
    val selectedFocusAreas = (manageProfileHolder.value as GrowthMap?)?.growthFocusAreaSelections?.map {
        it.growthFocusArea.id
    } ?: listOf()

    val sorted = focusAreas.sortedBy {
        it.name
    }

    loading.value = false
    this.focusAreas.value = sorted.map {
        FocusAreaItem(
            it.id, it.name,
            selectedFocusAreas.contains(it.id)
        )
    }.toMutableList()
}

internal suspend fun FocusAreasViewModel.onSaveBody() {
    try {
        growthRepository.saveFocusAreas(focusAreas.value ?: mutableListOf())
        // On success saving ends and hasSelection becomes false, which disables the save button.
        isSaving.value = false
        hasSelection.value = false

    } catch (e: Exception) {
        isSaving.value = false
        hasSelection.value = true
        // On failure the button is enabled again, and the handler gets a retry that calls onSave.
        errorHandler.handleError(this, "FocusAresSave", e, null) {
            onSave()
        }
    }
}
