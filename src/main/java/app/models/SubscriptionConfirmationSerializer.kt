/*
 * Converts SubscriptionConfirmation to and from any kotlinx.serialization format by hand, in the
 * shape of a plugin-generated serializer. The descriptor fixes two elements by index, "type" at 0
 * and "identifier" at 1. Because serialize, deserialize and childSerializers all address elements
 * by those indices, the three must change together. Encoding leaves out a "type" equal to
 * "confirm_subscription" unless the format asks for defaults. Decoding accepts elements in any
 * order and records which ones arrived in a bit mask, then fills in the default or reports a
 * missing field.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SubscriptionConfirmationSerializer : GeneratedSerializer<SubscriptionConfirmation> {
    /**
     * The second argument to addElement marks an element as optional, so input may omit "type" but
     * must contain "identifier".
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "co.zenrivel.zenrivel.shared.models.SubscriptionConfirmation", this, 2
    ).apply {
        addElement("type", true)
        addElement("identifier", false)
    }

    /**
     * The order must match the descriptor indices: String for "type" at 0, IdentifierSerializer2
     * for "identifier" at 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), IdentifierSerializer2)

    override fun serialize(encoder: Encoder, value: SubscriptionConfirmation) {
        val composite = encoder.beginStructure(descriptor)
        val type = value.type
        // "type" is only written when it differs from its default, unless defaults are requested
        if (composite.shouldEncodeElementDefault(descriptor, 0) || type != "confirm_subscription") {
            composite.encodeStringElement(descriptor, 0, type)
        }
        // "identifier" has no default, so every call writes it.
        composite.encodeSerializableElement(descriptor, 1, IdentifierSerializer2, value.identifier)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SubscriptionConfirmation {
        val composite = decoder.beginStructure(descriptor)
        var type: String? = null
        var reading = true
        // Bit 1 records that "type" was read and bit 2 that "identifier" was read.
        var seen = 0
        var identifier: Identifier? = null
        while (reading) {
            // Indices arrive in the order the input holds them, so an object with its keys
            // reordered decodes the same.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    type = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The previous value is passed back in, so a repeated key is decoded with the
                    // earlier result available.
                    identifier = composite.decodeSerializableElement(
                        descriptor, 1, IdentifierSerializer2, identifier
                    )
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // "type" falls back to its default; "identifier" is required.
        if ((seen and 2) == 0) throwMissingFieldException(seen, 2, descriptor)
        // Reaching this line means element 1 was decoded. For example, input holding only
        // "identifier" leaves type null, which becomes "confirm_subscription".
        return SubscriptionConfirmation(type ?: "confirm_subscription", identifier!!)
    }
}
