/*
 * Converts JsonArray values to and from the wire by passing them to a list serializer that z_2.a
 * builds from JsonElementSerializer; the descriptor comes from JsonArrayDescriptor.
 */
package json

import app.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import com.google.android.gms.internal.mlkit_vision_common.r2_2
import com.google.android.gms.internal.mlkit_vision_common.z_2

/**
 * Serializer for [JsonArray].
 */
object JsonArraySerializer : KSerializer<JsonArray> {
    override val descriptor: SerialDescriptor = JsonArrayDescriptor

    override fun deserialize(decoder: Decoder): JsonArray {
        // The value returned by r2_2.b is dropped, so this call only runs against the decoder
        // before the list is read.
        r2_2.b(decoder)
        return JsonArray(
            z_2.a(JsonElementSerializer).deserialize(decoder)
        )
    }

    override fun serialize(encoder: Encoder, value: JsonArray) {
        r2_2.a(encoder)
        z_2.a(JsonElementSerializer).serialize(encoder, value)
    }
}
