/*
 * Serializes OrganizationKmp through a four-element descriptor in which id, name and
 * messaging_restricted are required and configurable_banner is optional and nullable. deserialize
 * collects elements into locals and a four-bit mask, checks only the low three bits, and passes
 * the banner straight to the constructor. serialize writes the three required elements and adds
 * the banner only when it is non-null or the format asks for defaults. The descriptor indices,
 * when branches, childSerializers order and encode calls must agree.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object OrganizationKmpSerializer :
    GeneratedSerializer<OrganizationKmp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "co.zenrivel.zenrivel.shared.models.OrganizationKmp",
            this,
            4
        ).also {
            it.addElement("id", false)
            it.addElement("name", false)
            it.addElement("messaging_restricted", false)
            // true marks configurable_banner as optional, so its absence leaves bit 3 clear
            // without failing and the constructor receives null.
            it.addElement("configurable_banner", true)
        }

    override fun deserialize(decoder: Decoder): OrganizationKmp {
        val descriptor = descriptor
        // The starting values 0 and false are never returned, because the mask check below throws
        // unless id and messaging_restricted were actually decoded.
        var id: Int? = 0
        var bitMask0 = 0x00000000
        var name: String? = null
        var messagingRestricted: Boolean? = false
        var configurableBanner: ConfigurableBannerKmp? = null
        var _done = false
        var _index: Int
        val values = decoder.beginStructure(descriptor)
        while (!_done) {
            _index = values.decodeElementIndex(descriptor)
            when (_index) {
                CompositeDecoder.DECODE_DONE -> _done = true
                0 -> {
                    id = values.decodeIntElement(descriptor, _index)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    name = values.decodeStringElement(descriptor, _index)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    messagingRestricted = values.decodeBooleanElement(descriptor, _index)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    configurableBanner = values.decodeNullableSerializableElement(
                        descriptor,
                        _index,
                        ConfigurableBannerSerializer,
                        configurableBanner
                    )
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                else -> throw UnknownFieldException(_index)
            }
        }
        values.endStructure(descriptor)
        // id, name and messaging_restricted are required
        if ((bitMask0 and 0x7) != 0x7) {
            // Bit 3 lies outside mask 0x7, so it never affects the check. Example: id, name and
            // configurable_banner present gives 0b1011; 0b1011 and 0x7 = 0b011, so
            // messaging_restricted is reported missing.
            throwMissingFieldException(bitMask0, 0x7, descriptor)
        }
        return OrganizationKmp(
            id = id!!,
            name = name!!,
            messagingRestricted = messagingRestricted!!,
            configurableBanner = configurableBanner
        )
    }

    /**
     * Entry 3 is nullable to match the nullable decode and encode of the banner.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer(),
            String.serializer(),
            Boolean.serializer(),
            ConfigurableBannerSerializer.nullable
        )

    override fun serialize(encoder: Encoder, value: OrganizationKmp) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeBooleanElement(descriptor, 2, value.messagingRestricted)
        // When the banner is null and the format does not ask for default values, the key is left
        // out entirely; decoding tolerates that because the element is optional.
        if (output.shouldEncodeElementDefault(descriptor, 3) ||
            value.configurableBanner != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                3,
                ConfigurableBannerSerializer,
                value.configurableBanner
            )
        }
        output.endStructure(descriptor)
    }
}
