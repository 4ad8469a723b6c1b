/*
 * Reads and writes MobileConfiguration, whose only element is the android_min_supported_version
 * string, using kotlinx.serialization's internal GeneratedSerializer contract. deserialize loops
 * until DECODE_DONE, stores the string and records index 0 in a bit mask. It then passes the mask
 * and the decoded value to MobileConfiguration's constructor. serialize delegates to the model's
 * write$Self$core_release.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.MobileConfiguration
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

object MobileConfigurationSerializer : GeneratedSerializer<MobileConfiguration> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.MobileConfiguration", this, 1).apply {
            addElement("android_min_supported_version", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder): MobileConfiguration = decoder.decodeStructure(descriptor) {
        var androidMinSupportedVersion: String? = null
        var flag = true
        // The presence mask is 1 when the version element was read and 0 when the input lacked it,
        // which leaves androidMinSupportedVersion null.
        var index = 0

        while (flag) {
            // Only index 0 is known, because the descriptor and childSerializers each hold one
            // entry at that index; anything else throws UnknownFieldException.
            when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    androidMinSupportedVersion = decodeStringElement(descriptor, i)
                    index = index or (1 shl i)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        MobileConfiguration(index, androidMinSupportedVersion, null)
    }

    override fun serialize(encoder: Encoder, value: MobileConfiguration) {
        val descriptor: SerialDescriptor = this.descriptor
        encoder.encodeStructure(descriptor) {
            MobileConfiguration.`write$Self$core_release`(value, this, descriptor)
        }
    }
}
