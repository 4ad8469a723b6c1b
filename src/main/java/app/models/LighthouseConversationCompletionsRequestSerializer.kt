/*
 * Encodes LighthouseConversationCompletionsRequest as a four-element structure (messages,
 * skip_log, slug, variables) and decodes it back. The list and map serializers come from the model
 * companion's lazySerializers array, at the same indices as the descriptor elements. Indices 0 and
 * 3 there must therefore stay non-null and match the element types. Decoding collects each element
 * into a local and records it in a bit mask, and builds the request only once all four bits are
 * set.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * KSerializer for LighthouseConversationCompletionsRequest.
 * 
 * The serializers of the generic collections come from the model's lazily created serializers.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object LighthouseConversationCompletionsRequestSerializer : GeneratedSerializer<LighthouseConversationCompletionsRequest> {
    /**
     * All four elements are declared non-optional. So skip_log is written every time and must be
     * present on input, even though the property has a default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.LighthouseConversationCompletionsRequest", this, 4).apply {
        addElement("messages", isOptional = false)
        addElement("skip_log", isOptional = false)
        addElement("slug", isOptional = false)
        addElement("variables", isOptional = false)
    }
    /**
     * Order must match the descriptor, which derives element descriptors from this array by index.
     * The !! throw NullPointerException if a lazy slot is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = LighthouseConversationCompletionsRequest.lazySerializers
        return arrayOf(lazySerializers[0]!!.value, Boolean.serializer(), String.serializer(), lazySerializers[3]!!.value)
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: LighthouseConversationCompletionsRequest) {
        encoder.encodeStructure(descriptor) {
            val lazySerializers = LighthouseConversationCompletionsRequest.lazySerializers
            // This unchecked cast only holds while lazySerializers[0] builds a list serializer of
            // LighthouseConversationCompletionsMessage.
            encodeSerializableElement(descriptor, 0, lazySerializers[0]!!.value as KSerializer<List<LighthouseConversationCompletionsMessage>>, value.messages)
            // skipLog is written with no default check, matching its non-optional descriptor
            // entry.
            encodeBooleanElement(descriptor, 1, value.skipLog)
            encodeStringElement(descriptor, 2, value.slug)
            encodeSerializableElement(descriptor, 3, lazySerializers[3]!!.value as KSerializer<Map<String, String>>, value.variables)
        }
    }
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): LighthouseConversationCompletionsRequest {
        return decoder.decodeStructure(descriptor) {
            val lazySerializers = LighthouseConversationCompletionsRequest.lazySerializers
            // Bit i of seen marks element i as decoded: messages 1, skip_log 2, slug 4, variables
            // 8.
            var seen = 0
            var messages: List<LighthouseConversationCompletionsMessage>? = null
            // The false start value never reaches the result, because a missing skip_log fails the
            // mask check below.
            var skipLog = false
            var slug: String? = null
            var variables: Map<String, String>? = null

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        messages = decodeSerializableElement(descriptor, 0, lazySerializers[0]!!.value as KSerializer<List<LighthouseConversationCompletionsMessage>>, messages)
                        seen = seen or 1
                    }
                    1 -> {
                        skipLog = decodeBooleanElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        slug = decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        variables = decodeSerializableElement(descriptor, 3, lazySerializers[3]!!.value as KSerializer<Map<String, String>>, variables)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Every element is required
            if ((seen and 15) != 15) {
                // Example: input without slug gives seen = 1 or 2 or 8 = 11, and 11 and 15 = 11,
                // so this throws a MissingFieldException for the absent slug element.
                throwMissingFieldException(seen, 15, descriptor)
            }
            // The !! do not throw here, because the mask check proves messages, slug and variables
            // were assigned from non-null serializers.
            LighthouseConversationCompletionsRequest(
                messages = messages!!,
                skipLog = skipLog,
                slug = slug!!,
                variables = variables!!
            )
        }
    }
}
