/*
 * Converts CountResponse to and from a structure of three required integer keys. The serial name
 * is the fixed string "co.zenrivel.zenrivel.network.data.responses.UnreadMessageInfo", not
 * CountResponse's own class name. Unlike the serializers that pass a mask to a constructor,
 * deserialize checks the mask itself and builds CountResponse only when all three keys were read.
 * serialize writes the three counts straight from CountResponse's properties in index order, so
 * its output always contains all three keys.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object UnreadMessageInfoSerializer : GeneratedSerializer<CountResponse> {
    override val descriptor: SerialDescriptor

    init {
        val serialClassDesc =
                PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.UnreadMessageInfo", this, 3)
        serialClassDesc.addElement("coach_unread_message_count", false)
        serialClassDesc.addElement("unread_care_guide_message_count", false)
        serialClassDesc.addElement("unread_message_count", false)
        descriptor = serialClassDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // There is one IntSerializer per element, in the same order as the three addElement calls.
        return arrayOf(IntSerializer, IntSerializer, IntSerializer)
    }

    override fun deserialize(decoder: Decoder): CountResponse {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var decoding = true
        var seenFields = 0
        // Counts start at 0; the mask shows which keys were read, and all three are required.
        var coachUnreadCount = 0
        var careGuideUnreadCount = 0
        var unreadCount = 0
        while (decoding) {
            // Keys may come in any order. Each index fills its own local variable and sets its own
            // bit.
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                0 -> {
                    coachUnreadCount = compositeDecoder.decodeIntElement(serialDescriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    careGuideUnreadCount = compositeDecoder.decodeIntElement(serialDescriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    unreadCount = compositeDecoder.decodeIntElement(serialDescriptor, 2)
                    // Bits 1, 2 and 4 cover the three keys, so the full set is 7.
                    seenFields = seenFields or 4
                }
                -1 -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // For example, input with the coach and total counts but no care-guide count gives mask 1
        // | 4 = 5. Since 5 != 7, throwMissingFieldException reports the element whose bit 2 is
        // unset, "unread_care_guide_message_count".
        if (seenFields != 7) throwMissingFieldException(seenFields, 7, serialDescriptor)
        // Arguments follow element order: coach count, care-guide count, then total count.
        return CountResponse(
                coachUnreadCount,
                careGuideUnreadCount,
                unreadCount
        )
    }

    override fun serialize(encoder: Encoder, obj: CountResponse) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // Each count is written under the index its key got in init, so encoding and decoding use
        // the same names.
        compositeEncoder.encodeIntElement(serialDescriptor, 0, obj.coachUnreadMessageCount)
        compositeEncoder.encodeIntElement(serialDescriptor, 1, obj.unreadCareGuideMessageCount)
        compositeEncoder.encodeIntElement(serialDescriptor, 2, obj.unreadMessageCount)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
