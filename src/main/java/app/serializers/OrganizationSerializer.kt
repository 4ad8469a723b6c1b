/*
 * Reads and writes Organization, including an optional nested ConfigurableBanner, through
 * kotlinx.serialization's internal GeneratedSerializer contract. The banner is listed in
 * childSerializers and decoded with ConfigurableBannerSerializer made nullable, so the banner's
 * own descriptor and mask logic run inside this structure. deserialize gathers the four fields,
 * setting one bit per index it reads, and passes the mask and the values to Organization's
 * constructor. serialize uses the model's write$Self$core_release.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.ConfigurableBanner
import co.zenrivel.zenrivel.models.Organization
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object OrganizationSerializer : GeneratedSerializer<Organization> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.Organization", this, 4).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("messaging_restricted", false)
            addElement("configurable_banner", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer,
        BooleanSerializer,
        ConfigurableBannerSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): Organization = decoder.decodeStructure(descriptor) {
        // The primitive locals start at 0 and false, so an absent id or messaging_restricted
        // reaches the constructor with those values and its mask bit clear.
        var id = 0
        var name: String? = null
        var messagingRestricted = false
        var configurableBanner: ConfigurableBanner? = null
        var flag = true
        // Example: input with id, name and messaging_restricted but no banner ends with bits 1, 2
        // and 4 set, so 7.
        var index = 0

        while (flag) {
            when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    id = decodeIntElement(descriptor, i)
                    index = index or (1 shl i)
                }
                1 -> {
                    name = decodeStringElement(descriptor, i)
                    index = index or (1 shl i)
                }
                2 -> {
                    messagingRestricted = decodeBooleanElement(descriptor, i)
                    index = index or (1 shl i)
                }
                3 -> {
                    // A JSON null for configurable_banner still sets bit 3, because the element
                    // was read.
                    configurableBanner = decodeNullableSerializableElement(descriptor, i, ConfigurableBannerSerializer, configurableBanner)
                    index = index or (1 shl i)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        Organization(index, id, name, messagingRestricted, configurableBanner, null)
    }

    override fun serialize(encoder: Encoder, value: Organization) {
        val descriptor: SerialDescriptor = this.descriptor
        encoder.encodeStructure(descriptor) {
            Organization.`write$Self$core_release`(value, this, descriptor)
        }
    }
}
