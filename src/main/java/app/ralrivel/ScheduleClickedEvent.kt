/*
 * Immutable value for a schedule tap, with coach URL, optional recommendation id, appointment
 * defaults URL and role.
 */
package app.ralrivel

import co.zenrivel.zenrivel.models.Role

data class ScheduleClickedEvent(
    val coachUrl: String,
    val coachRecommendationId: Int?,
    val appointmentDefaultsUrl: String,
    val coachRole: Role,
) {
    /**
     * Prints NotifyScheduleClicked, not the class name; equals and hashCode stay data-class
     * generated.
     */
    override fun toString(): String =
        "NotifyScheduleClicked(coachUrl=" + coachUrl + ", coachRecommendationId=" + coachRecommendationId +
            ", appointmentDefaultsUrl=" + appointmentDefaultsUrl + ", coachRole=" + coachRole + ")"
}
