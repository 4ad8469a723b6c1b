/*
 * Reads a TodayItem.Tag made of three string elements by hand and hands writing to the class's
 * generated serializer. The descriptor adds title, text_color and background_color in that order.
 * Each one is required because every flag word has bit 0 clear. Decoding loops over element
 * indices, stores each string and sets its bit. It refuses to build the Tag unless all three bits
 * are present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TodayItemTagSerializer : GeneratedSerializer<TodayItem.Tag> {
    /**
     * The order of these names fixes element indices 0 to 2 and must stay aligned with
     * DEFAULT_PROPERTIES, childSerializers and the when branches in deserialize.
     */
    private val DEFAULT_PROPERTY_NAMES by lazy { arrayOf("title", "text_color", "background_color") }
    // Bit 0 of each entry marks the element as optional
    private val DEFAULT_PROPERTIES by lazy { longArrayOf(2L, 2L, 2L) }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer,
        StringSerializer)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.TodayItem." +
        "Tag", this, 3).apply {
        val names = DEFAULT_PROPERTY_NAMES
        val annotations = DEFAULT_PROPERTIES
        var curDefIndex = 0
        for (i in names.indices) {
            val isOptional = annotations[curDefIndex++] and 0x1L != 0L
            addElement(names[i], isOptional)
        }
    }
    override fun serialize(encoder: Encoder, value: TodayItem.Tag) {
        // The plugin-generated serializer writes the same elements.
        TodayItem.Tag.serializer().serialize(encoder, value)
    }
    override fun deserialize(decoder: Decoder): TodayItem.Tag {
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // A key seen twice overwrites its local, and because its bit is already set the
            // duplicate passes without error. An index outside 0 to 2 throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    local1 = input.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    local2 = input.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: input with only title and background_color gives 0x5, and 0x5 and 0x7 is 0x5,
        // so throwMissingFieldException is called for the absent text_color.
        input.endStructure(descriptor)
        // All three elements are required
        if (bitMask0 and 0x7 != 0x7) throwMissingFieldException(bitMask0, 0x7, descriptor)
        // The non-null asserts rely on the mask check above, since each set bit means its local
        // was assigned.
        return TodayItem.Tag(
            title = local0!!,
            textColor = local1!!,
            backgroundColor = local2!!
        )
    }
}
