/*
 * Reads a SpecialistVertical from a structured decoder whose element names are snake case, such as
 * use_cases, and hands writing to SpecialistVertical's own serializer. The descriptor lists seven
 * elements in a fixed order. deserialize matches each decoded index to that order, stores the
 * value in a local, sets a bit, and builds the class from the locals once the decoder reports it
 * is done. childSerializers supplies the element serializers in the same order, borrowing the list
 * serializer from the class's own serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [SpecialistVertical] using snake case field names
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object SpecialistVerticalSerializer : GeneratedSerializer<SpecialistVertical>  {
    /**
     * Indexes 0 to 6 follow the order of the addElement calls, and deserialize switches on them.
     * Each name must match the input key, so renaming one stops that field from being read. None
     * of the elements is marked optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.SpecialistVertical", this, 7).apply {
            addElement("id", false)
            addElement("key", false)
            addElement("name", false)
            addElement("description", false)
            addElement("disclaimer", false)
            addElement("use_cases", false)
            addElement("links", false)
        }

    @Suppress("DuplicatedCode", "UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SpecialistVertical {
        // beginStructure opens the object, and the endStructure call after the loop closes it
        // before the result is built.
        val output = decoder.beginStructure(descriptor)
        // Each decoded element sets its own bit (id 1, key 2, up to links 64), so all seven read
        // gives 127.
        var bitMask0 = 0
        var id = 0
        var key: String? = null
        var name: String? = null
        var description: String? = null
        var disclaimer: String? = null
        var useCases: List<String>? = null
        var links: SpecialistVertical.Links? = null
        var decoding = true
        while (decoding) {
            // Elements can arrive in any order. The decoder keeps returning indexes until it gives
            // DECODE_DONE.
            val i = output.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    id = output.decodeIntElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    key = output.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    name = output.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    description = output.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    // disclaimer is `String?`
                    disclaimer = output.decodeNullableSerializableElement(descriptor, 4, String.serializer(), disclaimer)
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    // The List<String> serializer comes from index 5 of SpecialistVertical's own
                    // childSerializers, so use cases must stay at index 5 in that class too.
                    useCases = output.decodeSerializableElement(descriptor, 5,
                        // use_cases is `List<String>`
                        (SpecialistVertical.serializer() as GeneratedSerializer<*>).childSerializers()[5] as KSerializer<List<String>>
                        ,
                        useCases)
                    bitMask0 = bitMask0 or 32
                }
                6 -> {
                    // links is `Links`
                    links = output.decodeSerializableElement(descriptor, 6, SpecialistVerticalLinksSerializer, links)
                    bitMask0 = bitMask0 or 64
                }
                else -> throw UnknownFieldException(i)
            }
        }
        output.endStructure(descriptor)
        // A missing id falls back to 0 and a missing disclaimer to null. Any other missing field
        // makes its !! throw NullPointerException.
        return SpecialistVertical(id, key!!, name!!, description!!, disclaimer, useCases!!, links!!)
    }

    /**
     * Index i in this array is the serializer for descriptor element i, so the order must match
     * the addElement calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            (SpecialistVertical.serializer() as GeneratedSerializer<*>).childSerializers()[5],
            SpecialistVerticalLinksSerializer
        )
    }

    override fun serialize(encoder: Encoder, value: SpecialistVertical) {
        // The plugin-generated serializer writes the same elements.
        SpecialistVertical.serializer().serialize(encoder, value)
    }
}
