/*
 * Reads and writes InterventionType as its dtoName string through Gson, with UNKNOWN standing for
 * any string it does not know.
 */
package co.zenrivel.zenrivel.network

import co.zenrivel.zenrivel.models.InterventionType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GroupCoachingInterventionTypeDeserializer : JsonDeserializer<InterventionType>,
    JsonSerializer<InterventionType> {
    /**
     * Matching is exact and case sensitive, so a value differing from a dtoName only in case gives
     * UNKNOWN.
     */
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): InterventionType =
        InterventionType.entries.firstOrNull { it.dtoName == element?.asString }
            ?: InterventionType.UNKNOWN

    /**
     * UNKNOWN and null are written as JSON null, so an unrecognised value read in is not written
     * back.
     */
    override fun serialize(
        src: InterventionType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement =
        src?.takeUnless { it == InterventionType.UNKNOWN }?.dtoName?.let { JsonPrimitive(it) }
            ?: JsonNull.INSTANCE
}
