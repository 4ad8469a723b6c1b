/*
 * Reads and writes ConfigurableBanner through kotlinx.serialization's internal GeneratedSerializer
 * contract. The descriptor fixes four elements by serial name, and childSerializers must list
 * their serializers in the same index order. deserialize takes elements in whatever order the
 * format yields them and keeps each in a local. It sets one bit per index it reads, then hands
 * that mask to ConfigurableBanner's constructor so the constructor can tell present fields from
 * absent ones. serialize leaves the writing of fields to the model's own write$Self$core_release.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.ConfigurableBanner
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ConfigurableBannerSerializer : GeneratedSerializer<ConfigurableBanner> {
    /**
     * The order of these calls sets the indices 0 to 3 used by deserialize; the boolean argument
     * marks display_text and short_text as optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.ConfigurableBanner", this, 4).apply {
            addElement("id", false)
            addElement("display_text", true)
            addElement("visible", false)
            addElement("short_text", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer.nullable,
        BooleanSerializer,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ConfigurableBanner = decoder.decodeStructure(descriptor) {
        var id: String? = null
        var displayText: String? = null
        var visible = false
        var shortText: String? = null
        var flag = true
        // Bit mask of the element indices read so far; for input holding only id and visible it
        // ends with bits 1 and 4 set, so 5.
        var index = 0

        while (flag) {
            // Any index outside 0 to 3 throws UnknownFieldException instead of being skipped.
            when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    id = decodeStringElement(descriptor, i)
                    index = index or (1 shl i)
                }
                1 -> {
                    // The current value is passed in, so a repeated key is decoded with the
                    // earlier value as its previous state.
                    displayText = decodeNullableSerializableElement(descriptor, i,
                        StringSerializer, displayText)
                    index = index or (1 shl i)
                }
                2 -> {
                    visible = decodeBooleanElement(descriptor, i)
                    index = index or (1 shl i)
                }
                3 -> {
                    shortText = decodeNullableSerializableElement(descriptor, i,
                        StringSerializer, shortText)
                    index = index or (1 shl i)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        ConfigurableBanner(index, id, displayText, visible, shortText, null)
    }

    override fun serialize(encoder: Encoder, value: ConfigurableBanner) {
        val descriptor: SerialDescriptor = this.descriptor
        encoder.encodeStructure(descriptor) {
            ConfigurableBanner.`write$Self$core_release`(value, this, descriptor)
        }
    }
}
