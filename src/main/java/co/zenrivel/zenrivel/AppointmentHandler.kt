package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.repositories.AppointmentRepository

/**
 * What the join resolvers ask of the screen that opens a session; the launching methods give the
 * route to run.
 */
interface AppointmentHandler {
    val appointmentRepository: AppointmentRepository

    fun launchLiveStreamingVideoCall(type: InterventionType, link: String): Any

    fun showVideoLinkDisabledToast(cohort: GroupCoachingCohort)

    fun showInactiveAppointmentMessage()

    fun launchAppointmentInPlatform(appointment: Appointment)

    fun prefersExternalAppCall(user: User): Boolean

    fun launchExternalVideoCall(url: Any): () -> Unit

    fun showVideoLinkComingSoonToast()

    fun appointmentVideoCallsStartComingSoon()
}
