/*
 * Holds one session's data for the curriculum list, including its display texts, week label and
 * resources, together with an expand flag kept outside the constructor.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString

data class SessionCurriculumItem(
    val sessionId: Int,
    val titleString: String,
    val title: DisplayTextString,
    val description: DisplayTextString,
    val sessionNumber: Int,
    val weekText: DisplayTextResIdWithArgs,
    val resources: List<ResourceDto>,
    val analytics: Analytics,
) {
    /**
     * The flag is declared in the body, so it is left out of equals, hashCode and copy, and a copy
     * starts collapsed.
     */
    val expandedState = MutableLiveData(false)
    val expanded: LiveData<Boolean> = expandedState

    /**
     * The custom string is labelled SessionCurriculumViewModel and leaves out the expanded state.
     */
    override fun toString(): String =
        "SessionCurriculumViewModel(id=" + sessionId + ", _title=" + titleString + ", title=" + title +
            ", description=" + description + ", _sessionNumber=" + sessionNumber + ", weekText=" + weekText +
            ", resources=" + resources + ", analytics=" + analytics + ")"
}
