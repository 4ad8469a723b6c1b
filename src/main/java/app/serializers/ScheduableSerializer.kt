/*
 * Maps the Scheduable hierarchy to and from a JSON object holding a type string and, for the two
 * known kinds, one nested payload. serialize writes type from the value's dtoName and then the
 * group_coaching_session or appointment object. deserialize matches the type string against the
 * ScheduableType entries and decodes the matching payload. Both directions require a JSON encoder
 * or decoder and fail through require otherwise.
 */
package app.serializers

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.AppointmentScheduable
import co.zenrivel.zenrivel.models.GroupCoachingScheduable
import co.zenrivel.zenrivel.models.GroupCoachingSession
import co.zenrivel.zenrivel.models.Scheduable
import co.zenrivel.zenrivel.models.ScheduableType
import co.zenrivel.zenrivel.models.UnkownScheduable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object ScheduableSerializer : KSerializer<Scheduable> {
    /**
     * The descriptor declares no elements; the JSON shape comes from the hand-built object
     * instead.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Scheduable") {}

    override fun serialize(encoder: Encoder, value: Scheduable) {
        require(encoder is JsonEncoder)
        val jsonObj = buildJsonObject {
            put("type", value.type.dtoName)
            when (value) {
                is GroupCoachingScheduable -> put("group_coaching_session", encoder.json.encodeToJsonElement(GroupCoachingSession.serializer(), value.groupCoachingSession))
                is AppointmentScheduable -> put("appointment", encoder.json.encodeToJsonElement(Appointment.serializer(), value.appointment))
                else -> { /* Do nothing */ }
            }
        }
        encoder.encodeJsonElement(jsonObj)
    }

    override fun deserialize(decoder: Decoder): Scheduable {
        require(decoder is JsonDecoder)
        val jsonObj = decoder.decodeJsonElement().jsonObject
        // Type matching ignores case and falls back to UNKNOWN when the type key is missing or
        // matches no dtoName.
        return when (jsonObj.let { jo ->
            ScheduableType.entries.find { it.dtoName.equals(jo["type"]?.jsonPrimitive?.content, ignoreCase = true) }
                ?: ScheduableType.UNKNOWN
        }) {
            ScheduableType.GROUP_COACHING -> {
                // A known type whose payload key is absent fails on the !! with a
                // NullPointerException instead of falling back to UnkownScheduable.
                GroupCoachingScheduable(decoder.json.decodeFromJsonElement(
                    GroupCoachingSession.serializer(),
                    jsonObj["group_coaching_session"]!!
                ))
            }
            ScheduableType.APPOINTMENT -> AppointmentScheduable(
                decoder.json.decodeFromJsonElement(
                    Appointment.serializer(),
                    jsonObj["appointment"]!!
                )
            )
            else -> UnkownScheduable()
        }
    }
}
