/*
 * A kotlinx.serialization deserializer for TodayItem built on the library's internal
 * GeneratedSerializer contract, which is why the file suppresses visibility errors and opts into
 * InternalSerializationApi. The descriptor lists 18 element names. deserialize fills one local per
 * element and ORs a bit per index into bitMask0, then checks that every bit is set before calling
 * the TodayItem constructor positionally. childSerializers gives the per-element serializers in
 * the same order. serialize hands encoding to TodayItem's own serializer(), and the nested links
 * and tag go through TodayItemLinksSerializer and TodayItemTagSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TodayItemSerializer: GeneratedSerializer<TodayItem> {
    /**
     * Element order fixes four things that must move together: the indices in deserialize, the bit
     * positions in bitMask0, the constructor argument order and the childSerializers entries.
     * Every element passes false for optional, so even nullable ones such as subtitle must appear
     * as keys.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.TodayItem", this, 18).apply {
                addElement("id", false)
                addElement("subtitle", false)
                addElement("subtitle_icon", false)
                addElement("description", false)
                addElement("duration_text", false)
                addElement("image_url", false)
                addElement("item_id", false)
                addElement("item_type", false)
                addElement("links", false)
                addElement("modality", false)
                addElement("title", false)
                addElement("is_viewed", false)
                addElement("is_dismissable", false)
                addElement("type", false)
                addElement("is_completable", false)
                addElement("assigned_by_text", false)
                addElement("assigned_by_image_url", false)
                addElement("tag", false)
            }

    override fun deserialize(decoder: Decoder): TodayItem {
        // Element i sets bit 1 shl i. For example, index 9 (modality) sets 0x200, and all 18 bits
        // fit within an Int.
        var bitMask0 = 0
        var field0: String? = null
        var field1: String? = null
        var field2: String? = null
        var field3: String? = null
        var field4: String? = null
        var field5: String? = null
        // Primitive locals start at 0 or false instead of null. These defaults never reach the
        // constructor, because the mask check throws first if their element was missing.
        var field6 = 0
        var field7: String? = null
        var field8: TodayItem.Links? = null
        var field9: String? = null
        var field10: String? = null
        var field11 = false
        var field12 = false
        var field13: String? = null
        var field14 = false
        var field15: String? = null
        var field16: String? = null
        var field17: TodayItem.Tag? = null
        val input = decoder.beginStructure(descriptor)
        // Indices arrive in whatever order the input supplies the keys. The loop ends at
        // DECODE_DONE, and any index outside 0..17 throws UnknownFieldException.
        loop@ while (true) {
            val it = input.decodeElementIndex(descriptor)
            when (it) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Non-null string elements use decodeStringElement. The nullable local only
                    // holds the value until the !! in the constructor call.
                    field0 = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    // Nullable elements go through decodeNullableSerializableElement, with the
                    // current local as the previous value. An explicit null stores null but still
                    // sets the bit, so a null value counts as present.
                    field1 = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), field1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    field2 = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), field2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    field3 = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), field3)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    field4 = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), field4)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    field5 = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), field5)
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    field6 = input.decodeIntElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0x40
                }
                7 -> {
                    field7 = input.decodeStringElement(descriptor, 7)
                    bitMask0 = bitMask0 or 0x80
                }
                8 -> {
                    // links uses the non-nullable decode with TodayItemLinksSerializer, so this
                    // local is non-null once its bit is set.
                    field8 = input.decodeSerializableElement(descriptor, 8, TodayItemLinksSerializer, field8)
                    bitMask0 = bitMask0 or 0x100
                }
                9 -> {
                    field9 = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), field9)
                    bitMask0 = bitMask0 or 0x200
                }
                10 -> {
                    field10 = input.decodeStringElement(descriptor, 10)
                    bitMask0 = bitMask0 or 0x400
                }
                11 -> {
                    field11 = input.decodeBooleanElement(descriptor, 11)
                    bitMask0 = bitMask0 or 0x800
                }
                12 -> {
                    field12 = input.decodeBooleanElement(descriptor, 12)
                    bitMask0 = bitMask0 or 0x1000
                }
                13 -> {
                    field13 = input.decodeNullableSerializableElement(descriptor, 13, String.serializer(), field13)
                    bitMask0 = bitMask0 or 0x2000
                }
                14 -> {
                    field14 = input.decodeBooleanElement(descriptor, 14)
                    bitMask0 = bitMask0 or 0x4000
                }
                15 -> {
                    field15 = input.decodeNullableSerializableElement(descriptor, 15, String.serializer(), field15)
                    bitMask0 = bitMask0 or 0x8000
                }
                16 -> {
                    field16 = input.decodeNullableSerializableElement(descriptor, 16, String.serializer(), field16)
                    bitMask0 = bitMask0 or 0x10000
                }
                17 -> {
                    // tag is the only nested object decoded on the nullable path, which matches
                    // the .nullable entry at the end of childSerializers.
                    field17 = input.decodeNullableSerializableElement(descriptor, 17, TodayItemTagSerializer, field17)
                    bitMask0 = bitMask0 or 0x20000
                }
                else -> throw UnknownFieldException(it)
            }
        }
        // The structure is closed before validation, so the decoder finishes the whole object even
        // when a required element turns out to be missing.
        input.endStructure(descriptor)
        // all 18 elements are required
        if ((bitMask0 and 0x3FFFF) != 0x3FFFF) throwMissingFieldException(bitMask0, 0x3FFFF, descriptor)
        // Arguments are positional in descriptor order. The !! on id, item_type, links and title
        // cannot fail here, since those locals are set only by non-null decode calls and the mask
        // check has passed.
        return TodayItem(
                field0!!,
                field1,
                field2,
                field3,
                field4,
                field5,
                field6,
                field7!!,
                field8!!,
                field9,
                field10!!,
                field11,
                field12,
                field13,
                field14,
                field15,
                field16,
                field17)
    }

    /**
     * Entries line up index for index with the descriptor, and each entry's nullability mirrors
     * the decode call used for that index in deserialize. For example, index 6 is Int.serializer()
     * for decodeIntElement, and index 17 is the nullable tag serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                String.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Int.serializer(),
                String.serializer(),
                TodayItemLinksSerializer,
                String.serializer().nullable,
                String.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                String.serializer().nullable,
                Boolean.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                TodayItemTagSerializer.nullable)
    }

    /**
     * The encoded shape is whatever TodayItem.serializer() writes, independent of the decoding
     * rules above.
     */
    override fun serialize(encoder: Encoder, value: TodayItem) {
        // The plugin-generated serializer writes the same elements.
        TodayItem.serializer().serialize(encoder, value)
    }
}
