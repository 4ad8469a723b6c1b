/*
 * Supplies a hand-written kotlinx.serialization serializer for CoachingEnrollment.Links, whose one
 * element, details_deeplink, holds a nullable ReqLink. Encoding is handed to the plugin-generated
 * serializer, while decoding loops over element indices and builds Links from the link it read.
 * The file-level suppressions and opt-in are needed because GeneratedSerializer and
 * PluginGeneratedSerialDescriptor are internal library APIs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Built once and shared by childSerializers and deserialize.
 */
private val ReqLinkSerializer = ReqLink.serializer()

object CoachingEnrollmentLinksSerializer : GeneratedSerializer<CoachingEnrollment.Links> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.CoachingEnrollment.Links",
            CoachingEnrollmentLinksSerializer, 1).apply {
            // The true flag marks the element optional, so input without details_deeplink still
            // decodes.
            addElement("details_deeplink", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ReqLinkSerializer.nullable)

    override fun serialize(encoder: Encoder, value: CoachingEnrollment.Links): Unit {
        // The plugin-generated serializer writes the same elements.
        CoachingEnrollment.Links.serializer().serialize(encoder, value)
    }

    // For {} the loop ends at DECODE_DONE with local0 null; for {"details_deeplink":null} index 0
    // is read and local0 stays null; any other index throws UnknownFieldException.
    override fun deserialize(decoder: Decoder): CoachingEnrollment.Links = decoder.decodeStructure(descriptor) {
        var seen1 = 0
        var local0: ReqLink? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // Bit 0 of seen1 records that the link was present.
                    seen1 = seen1 or 1
                    local0 = decodeNullableSerializableElement(descriptor, index, ReqLinkSerializer, local0)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        CoachingEnrollment.Links(local0)
    }
}
