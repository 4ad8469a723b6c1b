/*
 * Publishes whether more than one score was passed in, through LiveData.
 */
package j3

import androidx.lifecycle.MutableLiveData

import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel

class WellBeingInsightsViewModel(
    who5Scores: List<Who5Score>
): LifecycleViewModel() {
    val hasMultipleScores = MutableLiveData<Boolean>()

    init {
        // Set once at construction: 0 or 1 scores give false, and 2 or more give true.
        hasMultipleScores.value = who5Scores.size > 1
    }
}
