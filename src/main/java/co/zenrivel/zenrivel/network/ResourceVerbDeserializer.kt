/*
 * Converts a JSON value into a ResourceVerb for Gson by comparing its string form with each
 * entry's dtoName.
 */
package co.zenrivel.zenrivel.network

import co.zenrivel.zenrivel.models.ResourceVerb
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ResourceVerbDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        // The first match wins, and a string matching no dtoName falls back to TO_DO instead of
        // failing.
        return ResourceVerb.entries.firstOrNull { it.dtoName == json?.asString }
            ?: ResourceVerb.TO_DO
    }
}
