/*
 * Maps GrowthRecommendation to and from its serial form: eleven required elements covering the id,
 * item type and item id, image, title, description, duration, verb, focus area, focus area
 * selection and links. deserialize stores each element as its key arrives and sets the matching
 * bit in seen, using file-level serializers for the focus-area types and
 * GrowthRecommendationLinksSerializer for links. Once DECODE_DONE arrives and the structure is
 * closed, a mask check reports any absent key before the constructor runs. serialize uses the
 * class's plugin-generated serializer.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Both focus-area serializers are fetched once at file load and reused by deserialize and
 * childSerializers.
 */
private val GrowthFocusAreaSelectionSerializer = GrowthFocusAreaSelection.serializer()
private val GrowthFocusAreaSerializer = GrowthFocusArea.serializer()

public object GrowthRecommendationSerializer : GeneratedSerializer<GrowthRecommendation> {
    // None of the eleven elements is optional, so even image_url, description and verb, whose
    // values may be null, must appear as keys.
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GrowthRecommendation", GrowthRecommendationSerializer, 11).apply {
        addElement("id", false)
        addElement("recommended_item_type", false)
        addElement("recommended_item_id", false)
        addElement("image_url", false)
        addElement("title", false)
        addElement("description", false)
        addElement("duration", false)
        addElement("verb", false)
        addElement("growth_focus_area", false)
        addElement("growth_focus_area_selection", false)
        addElement("links", false)
    }

    override fun deserialize(decoder: Decoder): GrowthRecommendation {
        val tmpDec = decoder.beginStructure(descriptor)
        var isDone = false
        // bit n is set once element n has been read
        var seen = 0
        // The Int slots v0, v2 and v6 start at 0 only as placeholders; the mask check keeps an
        // unread one from reaching the constructor.
        var v0: Int = 0
        var v1: String? = null
        var v2: Int = 0
        var v3: String? = null
        var v4: String? = null
        var v5: String? = null
        var v6: Int = 0
        var v7: String? = null
        var v8: GrowthFocusArea? = null
        var v9: GrowthFocusAreaSelection? = null
        var v10: GrowthRecommendation.Links? = null
        while(!isDone) {
            val i = tmpDec.decodeElementIndex(descriptor)
            when(i) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    v0 = tmpDec.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    v1 = tmpDec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    v2 = tmpDec.decodeIntElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    // image_url accepts a JSON null through the nullable decode, while title at
                    // index 4 uses decodeStringElement and needs a string.
                    v3 = tmpDec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, v3)
                    seen = seen or 8
                }
                4 -> {
                    v4 = tmpDec.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    v5 = tmpDec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, v5)
                    seen = seen or 0x20
                }
                6 -> {
                    v6 = tmpDec.decodeIntElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    v7 = tmpDec.decodeNullableSerializableElement(descriptor, 7, StringSerializer, v7)
                    seen = seen or 0x80
                }
                8 -> {
                    // growth_focus_area is non-null, while growth_focus_area_selection at index 9
                    // may be null; both use the serializers declared at the top of the file.
                    v8 = tmpDec.decodeSerializableElement(descriptor, 8, GrowthFocusAreaSerializer, v8)
                    seen = seen or 0x100
                }
                9 -> {
                    v9 = tmpDec.decodeNullableSerializableElement(descriptor, 9, GrowthFocusAreaSelectionSerializer, v9)
                    seen = seen or 0x200
                }
                10 -> {
                    // The links serializer throws on its own if call_to_action_deeplink is absent
                    // inside the nested object.
                    v10 = tmpDec.decodeSerializableElement(descriptor, 10, GrowthRecommendationLinksSerializer, v10)
                    seen = seen or 0x400
                }
                else -> throw UnknownFieldException(i)
            }
        }
        tmpDec.endStructure(descriptor)

        // All eleven read gives 0x7FF.
        if (seen != 0x7FF) throwMissingFieldException(seen, 0x7FF, descriptor)
        // For input missing description, seen is 0x7FF minus 0x20, that is 0x7DF, and
        // throwMissingFieldException is called before this line; once all eleven bits are set, the
        // !! on v1, v4, v8 and v10 cannot meet an unread slot.
        return GrowthRecommendation(v0, v1!!, v2, v3, v4!!, v5, v6, v7, v8!!, v9, v10!!)
    }

    // Entries follow descriptor indexes 0 to 10; the four nullable wrappers sit at 3, 5, 7 and 9,
    // the same indexes decoded with decodeNullableSerializableElement.
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer,
        IntSerializer,
        StringSerializer.nullable,
        StringSerializer,
        StringSerializer.nullable,
        IntSerializer,
        StringSerializer.nullable,
        GrowthFocusAreaSerializer,
        GrowthFocusAreaSelectionSerializer.nullable,
        GrowthRecommendationLinksSerializer
    )

    override fun serialize(encoder: Encoder, value: GrowthRecommendation) {
        // The plugin-generated serializer writes the same elements.
        GrowthRecommendation.serializer().serialize(encoder, value)
    }


}
