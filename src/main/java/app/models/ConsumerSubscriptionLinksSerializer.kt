/*
 * Writes and reads ConsumerSubscriptionLinks as a two-element structure keyed plan_switch_url and
 * remove_scheduled_switch_url. The descriptor fixes element indices 0 and 1. serialize,
 * deserialize and childSerializers must all use that same order, because the descriptor looks up
 * element descriptors from childSerializers by index. On output a null link is left out unless the
 * format asks for defaults. On input an absent key leaves the property null, so an empty object
 * decodes to ConsumerSubscriptionLinks(null, null).
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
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

/**
 * KSerializer for ConsumerSubscriptionLinks.
 * 
 * Both links are optional and are only written when set or when defaults are encoded.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ConsumerSubscriptionLinksSerializer : GeneratedSerializer<ConsumerSubscriptionLinks> {
    /**
     * The serial name is the nested ConsumerSubscriptionKmp.Links name rather than the Kotlin
     * class name. Both elements are optional, so decoding never reports a missing field.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.ConsumerSubscriptionKmp.Links", this, 2).apply {
        addElement("plan_switch_url", isOptional = true)
        addElement("remove_scheduled_switch_url", isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ReqLinkKmp.serializer().nullable, LinkKmp.serializer().nullable)
    override fun serialize(encoder: Encoder, value: ConsumerSubscriptionLinks) {
        encoder.encodeStructure(descriptor) {
            // shouldEncodeElementDefault is true when the format encodes defaults; otherwise a
            // null planSwitchUrl is skipped. For example, with Json's default settings Links(null,
            // x) writes only remove_scheduled_switch_url.
            if (shouldEncodeElementDefault(descriptor, 0) || value.planSwitchUrl != null) {
                encodeNullableSerializableElement(descriptor, 0, ReqLinkKmp.serializer(), value.planSwitchUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.removeScheduledSwitchUrl != null) {
                encodeNullableSerializableElement(descriptor, 1, LinkKmp.serializer(), value.removeScheduledSwitchUrl)
            }
        }
    }
    override fun deserialize(decoder: Decoder): ConsumerSubscriptionLinks {
        return decoder.decodeStructure(descriptor) {
            var planSwitchUrl: ReqLinkKmp? = null
            var removeScheduledSwitchUrl: LinkKmp? = null

            // Loops until the decoder reports DECODE_DONE; any index other than 0 or 1 throws
            // UnknownFieldException.
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> planSwitchUrl = decodeNullableSerializableElement(descriptor, 0, ReqLinkKmp.serializer(), planSwitchUrl)
                    1 -> removeScheduledSwitchUrl = decodeNullableSerializableElement(descriptor, 1, LinkKmp.serializer(), removeScheduledSwitchUrl)
                    else -> throw UnknownFieldException(index)
                }
            }
            ConsumerSubscriptionLinks(planSwitchUrl = planSwitchUrl, removeScheduledSwitchUrl = removeScheduledSwitchUrl)
        }
    }
}
