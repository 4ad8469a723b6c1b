/*
 * Turns java.util.Date into an ISO 8601 string with Joda-Time and back, so the value is carried as
 * a plain string in any kotlinx.serialization format.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import com.google.android.gms.internal.mlkit_vision_common.E_2
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

object DateSerializer : KSerializer<Date> {

    override val descriptor: SerialDescriptor = E_2.a("Date")

    /**
     * Prints milliseconds and a zone offset. parseDateTime throws IllegalArgumentException on
     * input that does not fit this format.
     */
    private val formatter = ISODateTimeFormat.dateTime()

    override fun deserialize(decoder: Decoder): Date {
        val dateString = decoder.decodeString()
        return formatter.parseDateTime(dateString).toDate()
    }

    override fun serialize(encoder: Encoder, value: Date) {
        // DateTime(value) uses the default time zone, so the printed offset depends on that
        // setting while the instant stays the same.
        val oldDateTime = DateTime(value)
        val dateString = formatter.print(oldDateTime)

        encoder.encodeString(dateString)
    }
}
