/*
 * Maps the response's appointment key to appointmentDefaults, which Gson needs because the two
 * names differ.
 */
package co.zenrivel.zenrivel.network.data.requests

import co.zenrivel.zenrivel.models.AppointmentDefaultsDto
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetAppointmentDefaultsResponse(
        @SerializedName("appointment")
        val appointmentDefaults: AppointmentDefaultsDto) : Serializable
