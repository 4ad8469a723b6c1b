/*
 * Converts a JSON value into a ResourceContentType for Gson by comparing its string form with each
 * entry's dtoName, in declaration order.
 */
package co.zenrivel.zenrivel.network

import co.zenrivel.zenrivel.models.ResourceContentType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ResourceContentTypeDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        // The first match wins, and a string matching no dtoName yields LEARNING rather than an
        // error.
        return ResourceContentType.entries.firstOrNull { it.dtoName == json?.asString }
            ?: ResourceContentType.LEARNING
    }
}
