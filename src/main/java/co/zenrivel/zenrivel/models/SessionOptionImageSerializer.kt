/*
 * Decodes the image object of a session option, whose single required key small is read as a
 * string. Encoding passes to the plugin-generated SessionOption.Image serializer.
 * SessionOptionSerializer reads its image element with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SessionOptionImageSerializer : GeneratedSerializer<SessionOption.Image> {
    /**
     * Uses a literal dotted name, since Class.name of the nested Image class would contain '$'.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor(
        "co.zenrivel.zenrivel.models.SessionOption.Image",
        this,
        1
    ).apply {
        // false marks small as required in the descriptor.
        addElement("small", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // A single entry for index 0, in line with the decodeStringElement read of small.
        return arrayOf(StringSerializer)
    }

    override fun serialize(encoder: Encoder, obj: SessionOption.Image) {
        // The plugin-generated serializer writes the same elements.
        SessionOption.Image.serializer().serialize(encoder, obj)
    }

    override fun deserialize(decoder: Decoder): SessionOption.Image {
        val localDesc = descriptor
        val input = decoder.beginStructure(localDesc)
        var small: String? = null
        // bit n is set once element n has been read
        var mask = 0x0
        var done = false
        while (!done) {
            // Returns -1 at the end and 0 for small; any other index throws UnknownFieldException.
            val index: Int = input.decodeElementIndex(localDesc)
            when (index) {
                -1 -> done = true
                0 -> {
                    mask = mask or 0x1
                    // Read as a plain string; if the key repeats, the last value is kept.
                    small = input.decodeStringElement(localDesc, 0)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(localDesc)
        // mask is 0x1 when small was read and 0 for an empty object, which fails on the missing
        // small.
        return SessionOption.Image(small!!)
    }
}
