/*
 * Serializes LighthouseConversationCompletions as a question string at index 0 and a list of
 * suggested response strings at index 1. The list serializer is not built here: it comes from slot
 * 1 of the companion's lazily filled childSerializers array. Every use unwraps it with !! and
 * casts it to KSerializer<List<String>>, so that slot must stay non-null and hold a list-of-string
 * serializer. deserialize tracks both elements in a two-bit mask and requires both, and serialize
 * writes them in index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object LighthouseConversationCompletionsSerializer :
    GeneratedSerializer<LighthouseConversationCompletions> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "co.zenrivel.zenrivel.shared.models.LighthouseConversationCompletions",
            this,
            2
        ).also {
            it.addElement("question", false)
            it.addElement("suggested_responses", false)
        }

    /**
     * The suppression covers the cast of the lazily created, wildcard-typed list serializer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): LighthouseConversationCompletions {
        val descriptor = descriptor
        var question: String? = null
        var suggestedResponses: List<String>? = null
        var bitMask0 = 0x00000000

        var _done = false
        var _index: Int
        val values = decoder.beginStructure(descriptor)
        while (!_done) {
            _index = values.decodeElementIndex(descriptor)
            when (_index) {
                CompositeDecoder.DECODE_DONE -> _done = true
                0 -> {
                    question = values.decodeStringElement(descriptor, _index)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    // Reading .value on first use creates the ListSerializer. The companion uses
                    // LazyThreadSafetyMode.PUBLICATION, so concurrent first calls may each build
                    // one, but all of them see a single stored instance.
                    suggestedResponses = values.decodeSerializableElement(
                        descriptor,
                        _index,
                        LighthouseConversationCompletions.childSerializers[1]!!.value
                            as KSerializer<List<String>>,
                        suggestedResponses
                    )
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                else -> throw UnknownFieldException(_index)
            }
        }
        values.endStructure(descriptor)
        // question and suggested_responses are required
        if ((bitMask0 and 0x3) != 0x3) {
            // Example: a payload with question but no suggested_responses leaves bitMask0 = 0b01,
            // so the exception names suggested_responses; an empty list still sets bit 1 and
            // passes.
            throwMissingFieldException(bitMask0, 0x3, descriptor)
        }
        return LighthouseConversationCompletions(
            question = question!!,
            suggestedResponses = suggestedResponses!!
        )
    }

    /**
     * Index 0 is the plain string serializer because the companion's slot 0 is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            LighthouseConversationCompletions.childSerializers[1]!!.value
        )

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: LighthouseConversationCompletions) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.question)
        output.encodeSerializableElement(
            descriptor,
            1,
            LighthouseConversationCompletions.childSerializers[1]!!.value
                as KSerializer<List<String>>,
            value.suggestedResponses
        )
        output.endStructure(descriptor)
    }
}
