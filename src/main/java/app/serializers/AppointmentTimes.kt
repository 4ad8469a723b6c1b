package app.serializers

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.AppointmentSerializer
import kotlinx.serialization.KSerializer
import org.joda.time.DateTime
import java.util.Date

class AppointmentTimes {
    fun serializer(): KSerializer<Appointment> = AppointmentSerializer

    companion object {
        // True once the time (now when null) is past the end time plus a ten-minute grace period
        @JvmStatic
        fun isAfterEndWithGrace(currentTime: Date?, appointmentEndTime: Date): Boolean {
            // Subtracting one millisecond makes exactly ten minutes count. An end of 10:00 gives
            // true from 10:10:00.000 on.
            return DateTime(currentTime).isAfter(DateTime(appointmentEndTime).plusMinutes(10).minusMillis(1))
        }
    }
}
