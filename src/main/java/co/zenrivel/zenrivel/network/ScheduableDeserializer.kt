/*
 * Reads and writes Scheduable values through Gson: the JSON type field picks which nested object
 * is read and which wrapper is built, and writing reverses that.
 */
package co.zenrivel.zenrivel.network

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.AppointmentScheduable
import co.zenrivel.zenrivel.models.GroupCoachingScheduable
import co.zenrivel.zenrivel.models.GroupCoachingSession
import co.zenrivel.zenrivel.models.Scheduable
import co.zenrivel.zenrivel.models.ScheduableType
import co.zenrivel.zenrivel.models.UnkownScheduable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ScheduableDeserializer : JsonDeserializer<Scheduable>, JsonSerializer<Scheduable> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Scheduable {
        val obj = json.asJsonObject
        // Matching ignores case; a type matching no dtoName becomes UNKNOWN.
        val type = ScheduableType.entries
            .firstOrNull { it.dtoName.equals(obj["type"].asString, ignoreCase = true) }
            ?: ScheduableType.UNKNOWN
        // Types other than the two known ones give an UnkownScheduable, and any payload they carry
        // is dropped.
        return when (type) {
            // Nested objects go back through the context, so adapters registered for
            // GroupCoachingSession and Appointment are used.
            ScheduableType.GROUP_COACHING -> GroupCoachingScheduable(
                context.deserialize<GroupCoachingSession>(
                    obj["group_coaching_session"],
                    GroupCoachingSession::class.java
                )
            )
            ScheduableType.APPOINTMENT -> AppointmentScheduable(
                context.deserialize<Appointment>(obj["appointment"], Appointment::class.java)
            )
            else -> UnkownScheduable()
        }
    }

    override fun serialize(src: Scheduable, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val root = JsonObject()
        root.addProperty("type", src.type.dtoName)
        // Only the two known wrappers add a payload; any other Scheduable is written with just its
        // type, so an unknown one read in does not keep its data.
        if (src is GroupCoachingScheduable) {
            val code = src.groupCoachingSession
            root.add("group_coaching_session", context.serialize(code))
        } else if (src is AppointmentScheduable) {
            root.add("appointment", context.serialize(src.appointment))
        }
        return root
    }

}
