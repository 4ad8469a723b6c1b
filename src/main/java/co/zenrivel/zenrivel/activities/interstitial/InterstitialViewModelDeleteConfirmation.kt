/*
 * Deletes the current activity, then emits a finish event or reports the error.
 */
package co.zenrivel.zenrivel.activities.interstitial

internal suspend fun InterstitialViewModel.deleteCurrentActivity() {
    try {
        activityRepository.delete(currentActivityData.activity)
        loading.value = false
        uiEvents.value = FinishEvent()
    } catch (error: Throwable) {
        // Loading is cleared on failure too.
        loading.value = false
        errorHandler.handleError(this, "DeleteActivity", error)
    }
}
