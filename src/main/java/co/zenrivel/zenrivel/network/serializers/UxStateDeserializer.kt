/*
 * Lets Gson carry UxState as plain JSON: reading hands the whole element to the UxState
 * constructor and writing returns its raw element, with no fields checked here.
 */
package co.zenrivel.zenrivel.network.serializers

import co.zenrivel.zenrivel.models.UxState
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UxStateDeserializer : JsonDeserializer<UxState>, JsonSerializer<UxState> {
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): UxState {
    return UxState(json)
  }

  override fun serialize(src: UxState, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
     return src.raw
  }
}
