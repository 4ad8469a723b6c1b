/*
 * Converts JsonObject values to and from a map of String keys to JsonElement values, using the map
 * serializer that z_2.b builds from StringSerializer and JsonElementSerializer.
 */
package json

import app.serialization.KSerializer
import kotlinx.serialization.builtins.StringSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import com.google.android.gms.internal.mlkit_vision_common.r2_2
import com.google.android.gms.internal.mlkit_vision_common.z_2

/**
 * Serializer for [JsonObject].
 */
object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        // As in JsonArraySerializer, r2_2.b is called on the decoder before the map is read, and
        // its result is dropped.
        r2_2.b(decoder)
        return JsonObject(
            z_2.b(StringSerializer, JsonElementSerializer).deserialize(decoder)
        )
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        r2_2.a(encoder)
        z_2.b(StringSerializer, JsonElementSerializer).serialize(encoder, value)
    }
}
