/*
 * Converts Skill, a four-element structure with a required int id, optional nullable name and
 * glyph_icon strings, and a required hex_color string. deserialize loops over element indices
 * until the decoder reports done, records each index seen in a bit mask, and builds Skill from the
 * mask and the four values. serialize delegates writing to the model's write$Self inside a
 * begin/end pair. childSerializers mirrors the fields' nullability in index order.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.Skill
import kotlinx.serialization.InternalSerializationApi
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

object SkillSerializer : GeneratedSerializer<Skill> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.Skill", this, 4).apply {
        addElement("id", false)
        addElement("name", true)
        addElement("glyph_icon", true)
        addElement("hex_color", false)
    }

    override fun deserialize(decoder: Decoder): Skill {
        val dec = decoder.beginStructure(descriptor)
        // one bit per element index that was present in the input
        var bits0 = 0
        var id = 0
        var name:String? = null
        var glyphIcon:String? = null
        var hexColor:String? = null
        var cont = true
        while (cont) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value and
            // sets the same bit again.
            when(val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> {
                    bits0 = bits0 or (1 shl 0)
                    id = dec.decodeIntElement(descriptor, idx)
                }
                1 -> {
                    bits0 = bits0 or (1 shl 1)
                    // name and glyph_icon may be null in the input, so they use StringSerializer
                    // through the nullable read.
                    name = dec.decodeNullableSerializableElement(descriptor, idx, StringSerializer, name)
                }
                2 -> {
                    bits0 = bits0 or (1 shl 2)
                    glyphIcon = dec.decodeNullableSerializableElement(descriptor, idx, StringSerializer, glyphIcon)
                }
                3 -> {
                    bits0 = bits0 or (1 shl 3)
                    // hex_color is non-null, so it is read with decodeStringElement and has no
                    // null path.
                    hexColor = dec.decodeStringElement(descriptor, idx)
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // Example: input with only id and hex_color gives bits0 = 1 + 8 = 9, and name and
        // glyphIcon stay null.
        return Skill( bits0, id!!, name, glyphIcon, hexColor!!, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer)
    }

    override fun serialize(encoder: Encoder, value: Skill) {
        val com = encoder.beginStructure(descriptor)
        val s = Skill
        s.`write$Self`(value, com, descriptor)
        com.endStructure(descriptor)
    }
}
