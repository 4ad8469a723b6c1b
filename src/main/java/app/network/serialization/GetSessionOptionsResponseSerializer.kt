/*
 * Reads and writes GetSessionOptionsResponse, an object with one required session_options list,
 * using kotlinx.serialization. serialize brackets the class's write$Self call with beginStructure
 * and endStructure on the same descriptor. deserialize pulls element indexes until DECODE_DONE,
 * keeps the decoded list and a presence mask, and passes both to the class's mask-taking
 * constructor. The descriptor, the when branch and childSerializers all rely on session_options
 * being index 0.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.network.data.responses.GetSessionOptionsResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GetSessionOptionsResponseSerializer : GeneratedSerializer<GetSessionOptionsResponse> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.GetSessionOptionsResponse", this, 1).apply {
                // Required element: a body without session_options ends the loop with seen = 0,
                // leaving field0 null.
                addElement("session_options", false)
            }

    override fun serialize(encoder: Encoder, value: GetSessionOptionsResponse) {
        val output = encoder.beginStructure(descriptor)
        GetSessionOptionsResponse.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GetSessionOptionsResponse {
        val input = decoder.beginStructure(descriptor)
        // One bit per decoded element; the serialization constructor checks required ones
        var seen = 0
        var field0: List<*>? = null
        loop@ while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Reading .value on the companion's lazy childSerializers entry yields the
                    // list serializer; the cast to KSerializer<List<*>> is unchecked.
                    field0 = input.decodeSerializableElement<List<*>>(descriptor, i, GetSessionOptionsResponse.childSerializers[0].value as KSerializer<List<*>>, field0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        return GetSessionOptionsResponse(
                seen,
                field0 as List<Nothing>?,
                null
        )
    }

    /**
     * The descriptor built with this object takes its element descriptors from this array, so its
     * order must follow addElement.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    GetSessionOptionsResponse.childSerializers[0].value as KSerializer<List<*>>
            )
}
