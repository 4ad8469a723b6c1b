/*
 * Reads and writes OnboardingFlow, which holds a name and a deeplink_url, using
 * kotlinx.serialization's internal GeneratedSerializer contract. deserialize loops over element
 * indices until DECODE_DONE and keeps each value in a local. It sets one mask bit per index it
 * reads and passes the mask and the values to OnboardingFlow's constructor. serialize defers to
 * the model's write$Self$core_release.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.OnboardingFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object OnboardingFlowSerializer : GeneratedSerializer<OnboardingFlow> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.OnboardingFlow", this, 2).apply {
            addElement("name", false)
            // deeplink_url is not flagged optional, yet childSerializers and deserialize both
            // treat its value as nullable, so an explicit null is accepted for it.
            addElement("deeplink_url", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): OnboardingFlow = decoder.decodeStructure(descriptor) {
        var name: String? = null
        var deeplinkUrl: String? = null
        var flag = true
        // For input with both name and deeplink_url the mask ends with bits 1 and 2 set, so 3.
        var index = 0

        while (flag) {
            when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    name = decodeStringElement(descriptor, i)
                    index = index or (1 shl i)
                }
                1 -> {
                    // Nullable decoding is used here, whereas name goes through
                    // decodeStringElement, which does not produce null.
                    deeplinkUrl = decodeNullableSerializableElement(descriptor, i, StringSerializer, deeplinkUrl)
                    index = index or (1 shl i)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        OnboardingFlow(index, name, deeplinkUrl, null)
    }

    override fun serialize(encoder: Encoder, value: OnboardingFlow) {
        val descriptor: SerialDescriptor = this.descriptor
        encoder.encodeStructure(descriptor) {
            OnboardingFlow.`write$Self$core_release`(value, this, descriptor)
        }
    }
}
