/*
 * Converts SubscriptionLinks to and from a structure with one optional element, new_subscription,
 * which holds a nullable LinkKmp. Decoding builds an empty SubscriptionLinks and then sets the
 * property from the decoded holder. Encoding leaves the key out when the link is null, unless the
 * format asks for defaults. ProductPriceKmpSerializer uses this object for its links element.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ProductPriceKmpLinksSerializer : GeneratedSerializer<SubscriptionLinks> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.ProductPriceKmp.Links", this, 1).apply {
        // Flagged optional, so input without new_subscription decodes without error.
        addElement("new_subscription", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LinkKmpSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): SubscriptionLinks {
        // Bit 0x1 records whether new_subscription was read.
        var code: Int = 0
        var newSubscriptionHolder: LinkKmp? = null
        val decoder1 = decoder.beginStructure(descriptor)
        decodingLoop@ while (true) {
            when (val elementIndex = decoder1.decodeElementIndex(descriptor)) {
                0 -> {
                    newSubscriptionHolder = decoder1.decodeNullableSerializableElement(descriptor, 0, LinkKmpSerializer, newSubscriptionHolder)
                    code = code or 0x1
                }
                CompositeDecoder.DECODE_DONE -> break@decodingLoop
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        decoder1.endStructure(descriptor)
        // The element is optional; it stays null when it was not present.
        return SubscriptionLinks().apply {
            // An absent key and an explicit null both end as null. An absent key leaves code at 0,
            // so the branch picks null; an explicit null sets 0x1, but the holder itself is null.
            this.newSubscription = if ((code and 0x1) == 0) null else newSubscriptionHolder
        }
    }

    override fun serialize(encoder: Encoder, value: SubscriptionLinks) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // A null link is the default, so it is written only when it is non-null or when the format
        // wants defaults encoded.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.newSubscription != null) {
            compositeOutput.encodeNullableSerializableElement(
                descriptor,
                0,
                LinkKmpSerializer,
                value.newSubscription
            )
        }
        compositeOutput.endStructure(descriptor)
    }
}
