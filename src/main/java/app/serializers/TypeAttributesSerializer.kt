/*
 * Reads and writes TypeAttributes, which holds three nullable strings named story_name,
 * card_variant and background_color, through kotlinx.serialization's internal GeneratedSerializer
 * contract. None of them is marked optional in the descriptor, but every value is listed and
 * decoded as nullable, so each may be an explicit null. deserialize sets one mask bit per element
 * it reads and passes the mask and the values to TypeAttributes's constructor. serialize defers to
 * the model's write$Self$core_release.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.TypeAttributes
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
import kotlinx.serialization.builtins.nullable

object TypeAttributesSerializer : GeneratedSerializer<TypeAttributes> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.TypeAttributes", this, 3).apply {
            addElement("story_name", false)
            addElement("card_variant", false)
            addElement("background_color", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): TypeAttributes = decoder.decodeStructure(descriptor) {
        var storyName: String? = null
        var cardVariant: String? = null
        var backgroundColor: String? = null
        var flag = true
        // Example: input with only story_name and background_color ends with bits 1 and 4 set, so
        // 5, and leaves cardVariant null.
        var index = 0

        while (flag) {
            when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    // A present key holding null still sets its bit, so the mask tells a null
                    // value apart from a missing key.
                    storyName = decodeNullableSerializableElement(descriptor, i, StringSerializer, storyName)
                    index = index or (1 shl i)
                }
                1 -> {
                    cardVariant = decodeNullableSerializableElement(descriptor, i, StringSerializer, cardVariant)
                    index = index or (1 shl i)
                }
                2 -> {
                    backgroundColor = decodeNullableSerializableElement(descriptor, i, StringSerializer, backgroundColor)
                    index = index or (1 shl i)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        TypeAttributes(index, storyName, cardVariant, backgroundColor, null)
    }

    override fun serialize(encoder: Encoder, value: TypeAttributes) {
        val descriptor: SerialDescriptor = this.descriptor
        encoder.encodeStructure(descriptor) {
            TypeAttributes.`write$Self$core_release`(value, this, descriptor)
        }
    }
}
