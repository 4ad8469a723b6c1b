/*
 * Serializer for WrapUpButton that lets the class-body formType property round-trip. Decoding
 * collects the two constructor fields and an optional formType, checks that the first two arrived
 * using a bitmask, then calls the internal three-argument constructor. Encoding writes formType
 * only when it differs from the wrap-up default or the format asks for defaults to be encoded. The
 * descriptor order fixes indices 0 to 2 for both directions, and childSerializers follows the same
 * order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models


import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object WrapUpButtonSerializer : GeneratedSerializer<WrapUpButton> {
    /**
     * formType is marked optional, so a format may leave its key out without breaking the element
     * order.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("co.zenrivel.zenrivel.shared.models.WrapUpButton") {
        element<String>("displayContent")
        element<String?>("responseContent")
        element<String>("formType", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): WrapUpButton = decoder.decodeStructure(descriptor) {
        var displayContent: String? = null
        var responseContent: String? = null
        var formType: String? = null
        // Only bits 1 and 2 are used; formType gets no bit because a missing formType is allowed.
        var seen = 0
        while (true) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    displayContent = decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // An explicit null still sets bit 2, so null is valid here and only an absent
                    // key fails the check below.
                    responseContent = decodeNullableSerializableElement(descriptor, 1, String.serializer(), responseContent)
                    seen = seen or 2
                }
                2 -> {
                    // A repeated formType key overwrites the earlier value.
                    formType = decodeStringElement(descriptor, 2)
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // displayContent and responseContent are required; formType falls back to its default
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // The !! cannot throw after the check, because bit 1 is set only after a string has been
        // decoded into displayContent.
        return@decodeStructure WrapUpButton(
            displayContent = displayContent!!,
            responseContent = responseContent,
            formType = formType ?: Button2.FormType.WRAP_UP.dtoName,
        )
    }

    /**
     * The nullable wrapper on index 1 matches the String? element in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer(),
    )

    override fun serialize(encoder: Encoder, value: WrapUpButton) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.displayContent)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.responseContent)
            // For example, a button whose formType equals the wrap-up default omits the key unless
            // defaults are requested. On decode the missing key falls back to that same default,
            // so the value is unchanged after a round trip.
            when {
                (shouldEncodeElementDefault(descriptor, 2) || value.formType != Button2.FormType.WRAP_UP.dtoName) -> {
                    encodeStringElement(descriptor, 2, value.formType)
                }
            }
        }
    }
}
