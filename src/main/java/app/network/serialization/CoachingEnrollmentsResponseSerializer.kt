/*
 * Converts CoachingEnrollmentsResponse to and from a structure with one element, "enrollments",
 * which the descriptor marks as required. The list's serializer is entry 0 of the response's
 * companion childSerializers. Both childSerializers here and deserialize use it. Decoding loops
 * over key indices until -1, sets a bit for each key read, and passes the mask and list to the
 * constructor. Encoding wraps write$Self$core_release in beginStructure and endStructure on the
 * same descriptor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.network.data.responses.CoachingEnrollmentsResponse
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CoachingEnrollmentsResponseSerializer :
        GeneratedSerializer<CoachingEnrollmentsResponse> {
    override val descriptor: SerialDescriptor

    init {
        val serialClassDesc =
                PluginGeneratedSerialDescriptor(CoachingEnrollmentsResponse::class.java.name, this, 1)
        serialClassDesc.addElement("enrollments", false)
        descriptor = serialClassDesc
    }

    override fun childSerializers(): Array<out KSerializer<*>> {
        val serializers = CoachingEnrollmentsResponse.childSerializers
        // The cast to KSerializer<Any> only fits the array type. Index 0 of this array must stay
        // aligned with the "enrollments" element.
        return arrayOf(serializers[0].value as KSerializer<Any>)
    }

    override fun deserialize(decoder: Decoder): CoachingEnrollmentsResponse {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val serializers = CoachingEnrollmentsResponse.childSerializers
        var decoding = true
        var seenFields = 0
        var enrollments: List<Any?>? = null
        while (decoding) {
            // This descriptor has one element, so any index other than 0 or -1 raises
            // UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                0 -> {
                    enrollments =
                            compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (serializers[0].value as KSerializer<List<Any?>>), enrollments)
                    // If "enrollments" never appears, seenFields stays 0 and enrollments is still
                    // null when passed on.
                    seenFields = seenFields or 1
                }
                -1 -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the object is built, so the decoder finishes reading this
        // structure first.
        compositeDecoder.endStructure(serialDescriptor)
        return CoachingEnrollmentsResponse(seenFields, enrollments, null)
    }

    override fun serialize(encoder: Encoder, obj: CoachingEnrollmentsResponse) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        CoachingEnrollmentsResponse.`write$Self$core_release`(obj, compositeEncoder, serialDescriptor)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
