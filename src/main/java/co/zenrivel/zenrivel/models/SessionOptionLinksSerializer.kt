/*
 * Decodes the links object of a session option, reading new_assessment and modality_setup_url as
 * optional, nullable Links. Encoding passes to the plugin-generated SessionOption.Links
 * serializer. SessionOptionSerializer uses it for the links element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import com.google.android.gms.internal.mlkit_vision_common.z_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * File-private Link serializer, shared by both elements.
 */
private val LinkSerializer = Link.serializer()

object SessionOptionLinksSerializer : GeneratedSerializer<SessionOption.Links> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor(
        "co.zenrivel.zenrivel.models.SessionOption.Links",
        this,
        2
    ).apply {
        // Both keys are optional, so an empty object decodes to Links(null, null).
        addElement("new_assessment", true)
        addElement("modality_setup_url", true)
    }

    override fun deserialize(decoder: Decoder): SessionOption.Links {
        val localDesc = descriptor
        val input = decoder.beginStructure(localDesc)
        var newAssessment: Link? = null
        var modalitySetupUrl: Link? = null
        // bit n is set once element n has been read
        var mask = 0x0
        var done = false
        while (!done) {
            // -1 ends the loop; 0 and 1 are the two links, and any other index throws
            // UnknownFieldException.
            val index: Int = input.decodeElementIndex(localDesc)
            when (index) {
                -1 -> done = true
                0 -> {
                    mask = mask or 0x1
                    newAssessment = input.decodeNullableSerializableElement(localDesc, 0, LinkSerializer, newAssessment)
                }
                1 -> {
                    mask = mask or 0x2
                    modalitySetupUrl = input.decodeNullableSerializableElement(localDesc, 1, LinkSerializer, modalitySetupUrl)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(localDesc)
        // With no required key the mask is not needed. For example, input with only new_assessment
        // gives mask 0x1 and a null modalitySetupUrl.
        return SessionOption.Links(newAssessment, modalitySetupUrl)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries for index 0 and index 1, in descriptor order; the order of members in the object
        // does not affect this mapping.
        return arrayOf(z_2.c(LinkSerializer), z_2.c(LinkSerializer))
    }

    override fun serialize(encoder: Encoder, obj: SessionOption.Links) {
        // The plugin-generated serializer writes the same elements.
        SessionOption.Links.serializer().serialize(encoder, obj)
    }
}
