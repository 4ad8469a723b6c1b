/*
 * Reads and writes Note, which is made of a text string and a nested Coach under the key user,
 * using kotlinx.serialization's internal GeneratedSerializer contract. CoachSerializer handles the
 * Coach part, both in childSerializers and while decoding. deserialize collects both fields,
 * setting one bit per index it reads, and builds Note from the mask and the values. serialize
 * hands the writing of fields to Note's write$Self$core_release.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.CoachSerializer
import co.zenrivel.zenrivel.models.Note
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object NoteSerializer : GeneratedSerializer<Note> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.Note", this, 2).apply {
            // Neither element is optional; this order fixes text at index 0 and user at index 1.
            addElement("text", false)
            addElement("user", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, CoachSerializer)

    override fun deserialize(decoder: Decoder): Note = decoder.decodeStructure(descriptor) {
        var text: String? = null
        var user: Coach? = null
        var flag = true
        // With both keys present the mask ends with bits 1 and 2 set, so 3; a missing user leaves
        // it at 1 and user null.
        var index = 0

        while (flag) {
            when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    text = decodeStringElement(descriptor, i)
                    index = index or (1 shl i)
                }
                1 -> {
                    // Passing the earlier user gives CoachSerializer a previous value if the key
                    // repeats.
                    user = decodeSerializableElement(descriptor, i, CoachSerializer, user)
                    index = index or (1 shl i)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        Note(index, text, user, null)
    }

    override fun serialize(encoder: Encoder, value: Note) {
        val descriptor: SerialDescriptor = this.descriptor
        encoder.encodeStructure(descriptor) {
            Note.`write$Self$core_release`(value, this, descriptor)
        }
    }
}
