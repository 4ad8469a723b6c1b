/*
 * Picks the Xray subtype from the prompt_key field when reading, and writes any Xray through
 * Gson's default handling of its runtime class.
 */
package co.zenrivel.zenrivel.network.serializers

import co.zenrivel.zenrivel.network.data.responses.Xray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class XrayDeserializer : JsonDeserializer<Xray>, JsonSerializer<Xray> {
  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Xray {
    // The element must be an object holding id and prompt_key, otherwise the cast or the accessors
    // throw.
    val obj = json as JsonObject
    val id = obj["id"].asInt
    return when (val type = obj["prompt_key"].asString) {
      "context-questions" -> {
        val contextQuestions: Xray = context.deserialize(json, Xray.ContextQuestions::class.java)
        contextQuestions
      }
      else -> {
        // Any other key, for example a new prompt type, becomes Unknown carrying only the id and
        // the key.
        Xray.Unknown(id, type)
      }
    }
  }

  override fun serialize(src: Xray, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
    return context.serialize(src)
  }
}
