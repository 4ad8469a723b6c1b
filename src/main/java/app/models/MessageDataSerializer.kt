/*
 * Serializes MessageData as a JSON string whose content is itself a JSON object, so the payload is
 * encoded twice. deserialize reads that string, parses it once to look at its keys, then decodes
 * it again with the subtype the keys select. serialize encodes the value's subtype with the shared
 * Json from ApiServiceProvider.getApi() and writes the result as a plain string. Only a
 * JsonDecoder is accepted when decoding.
 */
package app.models

import co.zenrivel.zenrivel.shared.network.ApiServiceProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object MessageDataSerializer : KSerializer<MessageData> {
    /**
     * The descriptor is a primitive STRING because the wire form is one string value, not an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MessageData", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MessageData {
        val jsonDecoder = decoder as? JsonDecoder ?: throw IllegalStateException("This serializer is only compatible with Json format")
        val jsonElement = jsonDecoder.decodeJsonElement()
        // jsonPrimitive throws if the element is an object or array, and content gives the string
        // without its quotes.
        val strJsonElement = jsonElement.jsonPrimitive.content

        val json = ApiServiceProvider.getApi()
        // The inner text is parsed here only to look at its keys; jsonObject throws if the inner
        // JSON is not an object.
        val jsonObject = json.decodeFromString(JsonElement.Companion.serializer(), jsonElement.jsonPrimitive.content).jsonObject

        // The keys are checked top to bottom, so an object with both delta and status becomes
        // DeltaData. ErrorData needs both status and message, and status alone falls through to
        // the error.
        return when {
            jsonObject.containsKey("delta") -> {
                val deserializer = DeltaData.serializer()
                json.decodeFromString(deserializer, strJsonElement)
            }

            jsonObject.containsKey("new_messages") -> {
                val deserializer = NewMessagesData.serializer()
                json.decodeFromString(deserializer, strJsonElement)
            }

            jsonObject.containsKey("status") && jsonObject.containsKey("message") -> {
                val deserializer = ErrorData.serializer()
                json.decodeFromString(deserializer, strJsonElement)
            }

            else -> throw IllegalArgumentException("Unsupported MessageData.\n$jsonElement")
        }
    }

    override fun serialize(
        encoder: Encoder,
        value: MessageData,
    ) {
        // The same Json instance used in deserialize encodes each subtype, so both directions
        // follow one configuration.
        val json = ApiServiceProvider.getApi()
        // The message data travels as a JSON document inside a string
        val jsonString =
            when (value) {
                is DeltaData -> {
                    json.encodeToString(DeltaData.serializer(), value)
                }

                is NewMessagesData -> {
                    json.encodeToString(NewMessagesData.serializer(), value)
                }

                is ErrorData -> {
                    json.encodeToString(ErrorData.serializer(), value)
                }

                else -> throw IllegalArgumentException("Unsupported MessageData.\n$value")
            }
        // For example, a DeltaData is written as one string such as "{\"delta\":...}" rather than
        // as a nested object.
        encoder.encodeString(jsonString)
    }
}
