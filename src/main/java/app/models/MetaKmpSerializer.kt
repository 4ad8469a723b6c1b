/*
 * Reads and writes a response's meta block as a structure of two optional ints, retry count then
 * version, and keeps a bitmask of which ones the input held. deserialize asks the decoder for
 * element indices in whatever order the input gives them until it reports DECODE_DONE, then builds
 * ConfigRecord from the mask and both values, 0 where absent. serialize writes both ints every
 * time, whatever the mask says.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Serializer of a response's meta block ([ConfigRecord]); both elements are optional. */
object MetaKmpSerializer : KSerializer<ConfigRecord> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("co.zenrivel.zenrivel.shared.models.MetaKmp") {
        element<Int>("retryCount", isOptional = true)
        element<Int>("version", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): ConfigRecord = decoder.decodeStructure(descriptor) {
        // Bit 1 marks retryCount as read and bit 2 marks version; input with only version 5 ends
        // as ConfigRecord(2, 0, 5), and a repeated key keeps its last value with its bit still
        // set.
        var seen = 0
        var retryCount = 0
        var version = 0
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    retryCount = decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    version = decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        ConfigRecord(seen, retryCount, version)
    }

    override fun serialize(encoder: Encoder, value: ConfigRecord) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.retryCount)
            encodeIntElement(descriptor, 1, value.version)
        }
    }
}
