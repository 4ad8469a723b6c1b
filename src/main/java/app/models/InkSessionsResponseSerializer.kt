/*
 * Converts InkSessionsResponse to and from a structure with one required key,
 * lighthouse/ink_sessions, whose value is a list of InkSession. The list serializer comes from the
 * first lazy slot of InkSessionsResponse's companion. childSerializers, deserialize and serialize
 * all share it. Decoding fails with a missing-field error if the key never appears, and encoding
 * always writes it.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object InkSessionsResponseSerializer: GeneratedSerializer<InkSessionsResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.InkSessionsResponse", this, 1).apply {
            // The whole string, slash included, is one element name in the descriptor; it is not
            // split into a nested path.
            addElement("lighthouse/ink_sessions", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        InkSessionsResponse.childSerializers[0]!!.value
    )

    override fun deserialize(decoder: Decoder): InkSessionsResponse = decoder.decodeStructure(descriptor) {
        var seen = 0
        var inkSessions: List<InkSession>? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    inkSessions =
                        decodeSerializableElement(
                            descriptor,
                            0,
                            InkSessionsResponse.childSerializers[0]!!.value as KSerializer<List<InkSession>>,
                            inkSessions
                        )
                    // With a single element, assigning 1 records the same bit that or-ing would,
                    // and the check below tests only that bit.
                    seen = 1
                }

                -1 -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // lighthouse/ink_sessions is required
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // Reaching this line means bit 1 was set, so inkSessions holds a non-null list and the !!
        // cannot fail.
        InkSessionsResponse(inkSessions!!)
    }

    override fun serialize(encoder: Encoder, value: InkSessionsResponse) =
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                InkSessionsResponse.childSerializers[0]!!.value as KSerializer<List<InkSession>>,
                value.inkSessions
            )
        }
}
