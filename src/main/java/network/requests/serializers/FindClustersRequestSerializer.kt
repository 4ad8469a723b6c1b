/*
 * Converts FindClustersRequest to and from kotlinx.serialization structures that hold two string
 * elements: the required "email" and the optional "role". serialize opens a structure on the
 * descriptor, lets the model's write$Self$core_release emit the elements, then closes the
 * structure. deserialize reads elements by index until the decoder reports it is done, and builds
 * the model from what it saw. The descriptor's element order fixes the indices used by deserialize
 * and childSerializers, so all three must change together.
 */
package network.requests.serializers

import co.zenrivel.zenrivel.network.data.requests.FindClustersRequest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object FindClustersRequestSerializer : GeneratedSerializer<FindClustersRequest> {
    /**
     * The boolean passed to addElement marks the element optional, and the order of the calls
     * gives email index 0 and role index 1.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.requests.FindClustersRequest", this, 2).apply {
        addElement("email", false)
        addElement("role", true)
    }

    override fun serialize(encoder: Encoder, value: FindClustersRequest) {
        val structEncoder = encoder.beginStructure(descriptor)
        FindClustersRequest.`write$Self$core_release`(value, structEncoder, descriptor)
        structEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FindClustersRequest {
        val dec = decoder.beginStructure(descriptor)
        var input0: String? = null
        var input1: String? = null
        // Bit 0 is set when email is read and bit 1 when role is read, so a body with only email
        // gives 1 and a body with both gives 3.
        var bitMask0 = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    input0 = dec.decodeStringElement(descriptor, i)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    input1 = dec.decodeStringElement(descriptor, i)
                    bitMask0 = bitMask0 or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // Any element that never appeared stays null here, and the mask passed alongside shows
        // which ones were read.
        return FindClustersRequest(bitMask0, input0, input1, null)
    }

    /**
     * The entries follow descriptor order, and both elements use the plain non-null string
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())
}
