package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import co.zenrivel.zenrivel.models.UxState
import com.google.android.gms.internal.mlkit_vision_common.E_2
import com.google.gson.JsonParser
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder

/**
 * Serializer which uses Gson to parse Strings into JsonElement.
 *
 * The value is read as a String (from a JSON decoder, as its JSON element turned
 * into a String). This String is parsed to JsonElement with gson.
 *
 * Once parsed, it is wrapped in the [UxState] class, which is a thin wrapper
 * around the JsonElement.
 */
object UxStateSerializer : KSerializer<UxState> {

    override val descriptor: SerialDescriptor = E_2.a("UxState")

    override fun deserialize(decoder: Decoder): UxState {
        // A JSON decoder yields the value as a JSON element. Nested objects
        // therefore arrive as structure, not as a quoted string.
        if (decoder is JsonDecoder) {
            val json = JsonParser.parseString(decoder.decodeJsonElement().toString())
            return UxState(json)
        }
        // Other decoders carry the JSON as plain text.
        val jsonString = decoder.decodeString()
        val json = JsonParser.parseString(jsonString)
        return UxState(json)
    }

    override fun serialize(encoder: Encoder, value: UxState) {
        // JSON encoders get a JSON element, so the value is written as nested JSON instead of an
        // escaped string.
        if (encoder is JsonEncoder) {
            val simpleString = value.raw.toString()
            // The Gson tree is not the codec's element type, so it is moved across as JSON text
            // and decoded again.
            val jsonEl = Json.decodeFromString(
                JsonElement.serializer(),
                simpleString,
            )
            encoder.encodeJsonElement(jsonEl)
            return
        }
        // Other encoders get the raw text, which matches the plain-text branch of deserialize.
        val jsonEl = value.raw.toString()
        encoder.encodeString(jsonEl)
    }
}
