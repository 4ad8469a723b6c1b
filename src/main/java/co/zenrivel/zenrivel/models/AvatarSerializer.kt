// The plugin's descriptor and exception types are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Decodes Avatar, whose only element is links. An empty object yields Avatar(null).
 */
object AvatarSerializer: GeneratedSerializer<Avatar> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.Avatar", this, 1).apply {
            // Flagged optional, which matches the nullable local that starts as null.
            addElement("links", true)
        }

    override fun deserialize(decoder: Decoder): Avatar {
        val dec = decoder.beginStructure(descriptor)
        // One bit per decoded element.
        var seen: Int = 0
        var local0: Avatar.Links? = null
        var read: Boolean = true
        // Loops until DECODE_DONE. The only index handled is 0, and any other index a decoder
        // reports throws UnknownFieldException.
        while(read) {
            val index = dec.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    read = false
                }
                0 -> {
                    // Uses the nullable decode, so both an explicit null and a missing links key
                    // give Avatar(null). Nested link fields are decoded by AvatarLinksSerializer.
                    local0 = dec.decodeNullableSerializableElement(descriptor, index, AvatarLinksSerializer, local0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure after the loop ends and before the model is built.
        dec.endStructure(descriptor)
        return Avatar(local0)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Wrapped in nullable to match the nullable decode of index 0, keeping the element's
        // descriptor consistent with what deserialize accepts.
        return arrayOf<KSerializer<*>>(AvatarLinksSerializer.nullable)
    }

    override fun serialize(encoder: Encoder, value: Avatar) {
        // The plugin-generated serializer writes the same elements.
        Avatar.serializer().serialize(encoder, value)
    }
}
