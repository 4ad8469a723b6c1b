/*
 * Event with the coach URL, recommendation id, appointment defaults URL and role.
 */
package app.ralrivel

import co.zenrivel.zenrivel.models.Role

data class LaunchScheduleSession(
    val coachUrl: String,
    val coachRecommendationId: Int?,
    val appointmentDefaultsUrl: String,
    val coachRole: Role
)
