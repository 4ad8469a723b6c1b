/*
 * Holds appointments with mutable fields; meta stays null unless the response supplies it.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.Appointment
import java.io.Serializable

class GetAppointmentsResponse(
    var appointments: List<Appointment> = arrayListOf(),
    var meta: Meta? = null
) : Serializable
