/*
 * Reads and writes JsonPrimitive values. Decoding pulls a whole JsonElement and rejects anything
 * that is not a primitive. Encoding hands JsonNull to its own serializer and every other primitive
 * to the JsonLiteral serializer.
 */
package json

import app.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import com.google.android.gms.internal.mlkit_vision_common.E_2
import com.google.android.gms.internal.mlkit_vision_common.r2_2

import kotlinx.serialization.json.internal.q_2

/**
 * Serializer for [JsonPrimitive].
 */
object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    override val descriptor: SerialDescriptor = E_2.d("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val element = r2_2.b(decoder).decodeJsonElement()
        // An object or array here throws the exception built by q_2.d, which carries the element's
        // class and text, with -1 passed as its third argument.
        if (element !is JsonPrimitive) throw q_2.d("Unexpected JSON element, expected JsonPrimitive, had ${element::class}", element.toString(), -1)
        return element
    }

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        r2_2.a(encoder)
        if (value is JsonNull) {
            encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
        } else {
            // Every primitive other than JsonNull is cast to JsonLiteral, so any other
            // JsonPrimitive subclass would fail here with ClassCastException.
            encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }
}
