/*
 * Wraps one appointment; with no annotation, Gson reads it from the JSON key "appointment".
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.Appointment
import java.io.Serializable

class GetAppointmentResponse (
    val appointment: Appointment
) : Serializable
