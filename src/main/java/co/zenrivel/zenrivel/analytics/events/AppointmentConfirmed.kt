/*
 * Turns an appointment confirmation into an analytics payload, rebuilt on each read of data from
 * the identifier and any UTM values that are set.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/** Appointment Confirmed  */
data class AppointmentConfirmed(
    /** Get appointment identifier  */
    val appointmentId: Int,
    /** UTM Campaign  */
    val utmCampaign: String? = null,
    /** UTM Source  */
    val utmSource: String? = null,
    override val eventName: String = "Appointment Confirmed"
): AnalyticsEvent, Serializable {
    override val data: Map<String, Any> get() {
        return mutableMapOf<String, Any>().apply {
            put("appointment_id", appointmentId)
            // A null UTM value is skipped, so its key is absent rather than mapped to null.
            utmCampaign?.let {
                put("utm_campaign", it)
            }
            utmSource?.let {
                put("utm_source", it)
            }
        }
    }
}
