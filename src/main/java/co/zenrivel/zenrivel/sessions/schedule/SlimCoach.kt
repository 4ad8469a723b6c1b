/*
 * Holds a reduced set of coach details as a Serializable value; specialty and avatar are optional.
 */
package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.models.Role
import java.io.Serializable

data class SlimCoach(
    val name: String,
    val role: Role,
    val specialty: String?,
    val coachUrl: String,
    val appointmentDefaultsUrl: String,
    val avatar: String?
) : Serializable {
    /**
     * The empty companion lets extension functions be declared on SlimCoach itself.
     */
    companion object
}
