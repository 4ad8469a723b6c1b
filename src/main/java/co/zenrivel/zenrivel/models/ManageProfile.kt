/*
 * Carries the session-scheduling dates and program cards that Gson reads from profile JSON, as a
 * Serializable value.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class ManageProfile(
    @SerializedName("earliest_next_session_date") val earliestNextSessionDate: Date?,
    @SerializedName("earliest_reschedule_date") val earliestRescheduleDate: Date?,
    @SerializedName("coaching_program_cards")
    private val _coachingProgramCards: List<CoachingProgramCard>?
) : Serializable {
    /**
     * Returns an empty list instead of null when the cards key is missing or null.
     */
    val coachingProgramCards: List<CoachingProgramCard>
        get() {
            return _coachingProgramCards ?: listOf()
        }

    companion object {}
}
