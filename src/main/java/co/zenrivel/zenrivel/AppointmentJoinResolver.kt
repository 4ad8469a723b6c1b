package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.User
import io.reactivex.rxjava3.core.x_2
import org.joda.time.DateTime
import reactive.MapFunction

/**
 * Resolves how an [Appointment] is opened: as inactive once it has ended, in the platform when the
 * [User] prefers it, through the start-call link when the user prefers external calls, otherwise
 * with a coming-soon message.
 */
class AppointmentJoinResolver(
    private val user: User,
    private val appointmentHandler: AppointmentHandler
) : MapFunction<Any, Any> {
    override fun apply(appointment: Any): Any {
        // Throws ClassCastException if the input is not an Appointment.
        val appointment = appointment as Appointment
        // Branch order sets priority: an ended appointment shows the inactive message even when
        // the user prefers platform or external calls.
        return when {
            Appointment.isAfterEndWithGrace(DateTime.now().toDate(), appointment.endsAt) -> x_2.b(
                appointmentHandler::showInactiveAppointmentMessage
            )

            user.preferredContactMethod == "platform" ->
                x_2.b {
                    appointmentHandler.launchAppointmentInPlatform(appointment)
                }

            // Falls back to the coming-soon toast when there is no start-call href or the chain
            // yields null.
            appointmentHandler.prefersExternalAppCall(user) ->
                appointment.links.startCall?.href
                    ?.let { x_2(appointmentHandler.appointmentRepository.getExternalAppVideoChatUrlSingle(it)!!) }
                    ?.c(appointmentHandler::launchExternalVideoCall)
                    ?: x_2.b(appointmentHandler::showVideoLinkComingSoonToast)

            else -> x_2.b(appointmentHandler::appointmentVideoCallsStartComingSoon)
        }
    }
}
