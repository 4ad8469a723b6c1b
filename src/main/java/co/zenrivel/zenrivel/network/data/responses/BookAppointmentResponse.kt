/*
 * Gson target for an appointment-booking reply; the annotation is placed on the backing field,
 * which is where Gson reads it.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.Appointment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BookAppointmentResponse(@field:SerializedName("appointment") var appointment: Appointment) :
    Serializable
