/*
 * Wraps one Appointment so it can sit among Scheduable items, always reporting APPOINTMENT as its
 * type.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AppointmentScheduable(
    @SerializedName("appointment") val appointment: Appointment
) : Scheduable {
    override fun getType(): ScheduableType = ScheduableType.APPOINTMENT
}
