/*
 * Converts GoogleSignInRequest to and from kotlinx.serialization structures with four elements: an
 * optional, nullable "id_token" and the required strings "redirect_uri", "client_id" and
 * "client_secret". Encoding runs the model's write$Self$core_release between beginStructure and
 * endStructure. Decoding loops over element indices, stores each value in its own local and
 * records it in a bit mask. It then builds the model from the four values and that mask.
 */
package network.requests.serializers

import co.zenrivel.zenrivel.network.data.requests.GoogleSignInRequest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GoogleSignInRequestSerializer : GeneratedSerializer<GoogleSignInRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.requests.GoogleSignInRequest", this, 4).apply {
        addElement("id_token", true)
        addElement("redirect_uri", false)
        addElement("client_id", false)
        addElement("client_secret", false)
    }

    override fun serialize(encoder: Encoder, value: GoogleSignInRequest) {
        val structEncoder = encoder.beginStructure(descriptor)
        GoogleSignInRequest.`write$Self$core_release`(value, structEncoder, descriptor)
        structEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GoogleSignInRequest {
        val dec = decoder.beginStructure(descriptor)
        var input0: String? = null
        var input1: String? = null
        var input2: String? = null
        var input3: String? = null
        // There is one bit per element in descriptor order: id_token 1, redirect_uri 2, client_id
        // 4 and client_secret 8. A body with everything except id_token gives 14.
        var bitMask0 = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // id_token is decoded with the nullable string serializer, so an explicit null
                    // decodes to null. Its bit is still set, which tells that case apart from an
                    // absent key.
                    input0 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), input0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    // The three remaining elements are read as non-null strings.
                    input1 = dec.decodeStringElement(descriptor, i)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    input2 = dec.decodeStringElement(descriptor, i)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    input3 = dec.decodeStringElement(descriptor, i)
                    bitMask0 = bitMask0 or 8
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        return GoogleSignInRequest(bitMask0, input0, input1, input2, input3, null)
    }

    /**
     * The order must match the descriptor, and only the first entry accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer(), String.serializer(), String.serializer())
}
