/*
 * Encodes an Identifier as one string. serialize turns the value into text with
 * Identifier.serializer() through the object that ApiServiceProvider.getApi() returns. deserialize
 * reads that string and decodes it the same way, so both directions depend on the same getApi()
 * configuration.
 */
package app.models

import co.zenrivel.zenrivel.shared.network.ApiServiceProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object IdentifierSerializer2: KSerializer<Identifier> {
    override val descriptor: SerialDescriptor =
        com.google.android.gms.internal.mlkit_vision_common.E_2.a("Identifier");

    override fun deserialize(decoder: Decoder): Identifier {
        val string = decoder.decodeString();
        val identifier : Identifier? = ApiServiceProvider.getApi().decodeFromString(Identifier.serializer(), string);
        // !! throws NullPointerException if decoding returns null.
        return identifier!!;
    }

    override fun serialize(encoder: Encoder, value: Identifier) {
        val serializedString : String = ApiServiceProvider.getApi().encodeToString(Identifier.serializer(), value);
        encoder.encodeString(serializedString);
    }
}
