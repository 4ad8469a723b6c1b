/*
 * A serializable set of scheduling arguments in which only title, coachUrl, coachRole and
 * appointmentDefaultsUrl must be given, while the optional ids, reschedule data and duration
 * default to null.
 */
package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.models.Role
import java.io.Serializable

data class ScheduleArgs(
    val title: String,
    val coachUrl: String,
    val coachRole: Role,
    val coachRecommendationId: Int? = null,
    val appointmentDefaultsUrl: String,
    val rescheduleRequestData: RescheduleRequestData? = null,
    val canMessageCoach: Boolean = true,
    val useBackHomeButton: Boolean = USE_BACK_HOME_BUTTON_DEFAULT,
    val defaultDuration: Int? = null,
    val canScheduleRecurring: Boolean = false,
    val sessionInSkedGoals: Boolean = false,
) : Serializable {
    companion object {
        /**
         * Exposed as a constant so other code can use the same default as useBackHomeButton.
         */
        const val USE_BACK_HOME_BUTTON_DEFAULT = false
    }
}
