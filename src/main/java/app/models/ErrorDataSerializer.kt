/*
 * Reads and writes ErrorData as two required string elements, status at index 0 and message at
 * index 1. Deserialize walks the element indices in any order until the decoder reports the end.
 * It sets one bit per field seen and throws a missing-field exception unless both bits are set.
 * Serialize always writes both fields, in index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ErrorDataSerializer : GeneratedSerializer<ErrorData> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.ErrorData", this, 2)
        serialDescriptor.addElement("status", false)
        serialDescriptor.addElement("message", false)
        this.descriptor = serialDescriptor
    }

    public override fun deserialize(decoder: Decoder): ErrorData {
        val descriptor = this.descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var status: String? = null
        var flag: Boolean = true
        // Bit 1 records status, bit 2 records message.
        var i: Int = 0
        var message: String? = null
        while (flag) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        // Indices past 1 have no element in the descriptor.
                        throw UnknownFieldException(decodeElementIndex)
                    }
                    message = beginStructure.decodeStringElement(descriptor, 1)
                    i = i or 2
                } else {
                    // A second status key overwrites the first.
                    status = beginStructure.decodeStringElement(descriptor, 0)
                    i = i or 1
                }
            } else {
                flag = false
            }
        }
        beginStructure.endStructure(descriptor)
        // Example: input with only message gives i = 2; 2 and 3 is 2, not 3, so the exception
        // names status as missing. With both fields, i is 3 and the check passes.
        if (3 != (i and 3)) {
            throwMissingFieldException(i, 3, descriptor)
        }
        // The non-null assertions hold because the mask check above guarantees both fields were
        // decoded.
        return ErrorData(status = status!!, message = message!!)
    }

    /**
     * Two String serializers, in descriptor order.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    public override fun serialize(encoder: Encoder, value: ErrorData) {
        val descriptor = this.descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.status)
        beginStructure.encodeStringElement(descriptor, 1, value.message)
        beginStructure.endStructure(descriptor)
    }
}
