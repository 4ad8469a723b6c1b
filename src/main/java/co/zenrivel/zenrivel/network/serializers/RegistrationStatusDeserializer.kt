/*
 * Converts RegistrationStatus to and from its dtoName string for Gson, so the value that serialize
 * writes reads back as the same entry.
 */
package co.zenrivel.zenrivel.network.serializers

import co.zenrivel.zenrivel.models.RegistrationStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class RegistrationStatusDeserializer : JsonDeserializer<RegistrationStatus>, JsonSerializer<RegistrationStatus> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?,
  ): RegistrationStatus {
    // Matches the JSON string against each entry's dtoName, and any string with no match, such as
    // an unknown status, yields CLOSED instead of failing.
    return RegistrationStatus.entries.firstOrNull { it.dtoName == json?.asString } ?: RegistrationStatus.CLOSED
  }

  override fun serialize(
    src: RegistrationStatus?,
    typeOfSrc: Type?,
    context: JsonSerializationContext?,
  ): JsonElement {
    return if (src != null) JsonPrimitive(src.dtoName) else JsonNull.INSTANCE
  }
}
