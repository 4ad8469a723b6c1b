/*
 * Decodes CoachingEnrollment by hand against a twelve-element class descriptor, and hands encoding
 * to the serializer generated for CoachingEnrollment itself. The descriptor fixes the element
 * names read from the input and the indices 0 to 11 that deserialize switches on and that
 * childSerializers lists, so all three must keep the same order. deserialize takes elements in
 * whatever order the decoder reports them, keeps the last value seen for each index, and builds
 * the object once the decoder signals the end of the structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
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

@OptIn(InternalSerializationApi::class)
object CoachingEnrollmentSerializer : GeneratedSerializer<CoachingEnrollment> {
    /**
     * The element names are the keys matched in the input; element<String?> marks the four text
     * fields and coaching_type as nullable, and links reuses its own serializer's descriptor so
     * its nested structure is described.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("co.zenrivel.zenrivel.models.CoachingEnrollment") {
        element<String>("id")
        element<String>("title")
        element<String>("subtitle")
        element<String>("type")
        element<String?>("calendar_text")
        element<String?>("resources_text")
        element<String?>("action_items_text")
        element<String?>("action_text")
        element<String>("thumbnail_url")
        element<Boolean>("recommended")
        element("links", CoachingEnrollmentLinksSerializer.descriptor)
        element<String?>("coaching_type")
    }

    override fun deserialize(decoder: Decoder): CoachingEnrollment {
        // decodeStructure begins the composite for this descriptor and ends it after the block
        // returns, so the loop and the constructor call both run inside that one structure.
        return decoder.decodeStructure(descriptor) {
            // Bit mask of the elements that were present in the input
            var seen = 0
            var id = ""
            var title = ""
            var subtitle = ""
            var type = ""
            var calendarText: String? = null
            var resourcesText: String? = null
            var actionItemsText: String? = null
            var actionText: String? = null
            var thumbnailUrl = ""
            var recommended = false
            // With input such as {"id":"a"} the loop ends with links still null, so decoding
            // throws even though every other field has an initial value to fall back on.
            var links: CoachingEnrollment.Links? = null
            var coachingType: String? = null

            while (true) {
                // decodeElementIndex yields the descriptor index of the next element or
                // DECODE_DONE; any index not handled below reaches the else branch and throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        title = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        subtitle = decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        type = decodeStringElement(descriptor, 3)
                        seen = seen or 0x8
                    }
                    4 -> {
                        // The current value is passed as the previous one, and a null in the input
                        // decodes to null here, as it does for elements 5, 6, 7 and 11.
                        calendarText = decodeNullableSerializableElement(descriptor, 4, String.serializer(), calendarText)
                        seen = seen or 0x10
                    }
                    5 -> {
                        resourcesText = decodeNullableSerializableElement(descriptor, 5, String.serializer(), resourcesText)
                        seen = seen or 0x20
                    }
                    6 -> {
                        actionItemsText = decodeNullableSerializableElement(descriptor, 6, String.serializer(), actionItemsText)
                        seen = seen or 0x40
                    }
                    7 -> {
                        actionText = decodeNullableSerializableElement(descriptor, 7, String.serializer(), actionText)
                        seen = seen or 0x80
                    }
                    8 -> {
                        thumbnailUrl = decodeStringElement(descriptor, 8)
                        seen = seen or 0x100
                    }
                    9 -> {
                        recommended = decodeBooleanElement(descriptor, 9)
                        seen = seen or 0x200
                    }
                    10 -> {
                        // Decoded as a nested structure with CoachingEnrollmentLinksSerializer;
                        // unlike the text fields it is read through the non-nullable call.
                        links = decodeSerializableElement(descriptor, 10, CoachingEnrollmentLinksSerializer, links)
                        seen = seen or 0x400
                    }
                    11 -> {
                        coachingType = decodeNullableSerializableElement(descriptor, 11, String.serializer(), coachingType)
                        seen = seen or 0x800
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // Elements that were absent still carry the placeholders set above, except links, which is required.
            CoachingEnrollment(
                id,
                title,
                subtitle,
                type,
                calendarText,
                resourcesText,
                actionItemsText,
                actionText,
                thumbnailUrl,
                recommended,
                links ?: throw SerializationException("Field 'links' is required for type with serial name 'co.zenrivel.zenrivel.models.CoachingEnrollment', but it was missing"),
                coachingType
            )
        }
    }

    /**
     * Gives one serializer per descriptor index in the same order, with nullable wrappers exactly
     * where the descriptor declares String?, and index 10 uses the same links serializer that
     * deserialize uses.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            Boolean.serializer(),
            CoachingEnrollmentLinksSerializer,
            stringSerializer.nullable
        )
    }

    /**
     * Encoding follows CoachingEnrollment's generated descriptor, not the one built above, so
     * element names and order have to stay matched for output to decode back through deserialize.
     */
    override fun serialize(encoder: Encoder, value: CoachingEnrollment) {
        // The plugin-generated serializer writes the same elements.
        CoachingEnrollment.serializer().serialize(encoder, value)
    }
}
