/*
 * Serializes the organization response envelope as a single required element that delegates to
 * OrganizationKmpSerializer for both reading and writing. deserialize loops over element indices
 * until DECODE_DONE, records index 0 in a one-bit mask and throws if it never appeared. serialize
 * always writes the nested organization.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object OrganizationResponseSerializer :
    GeneratedSerializer<OrganizationResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "co.zenrivel.zenrivel.shared.models.OrganizationResponse",
            this,
            1
        ).also {
            it.addElement("organization", false)
        }

    override fun deserialize(decoder: Decoder): OrganizationResponse {
        val descriptor = descriptor
        var organization: OrganizationKmp? = null
        var bitMask0 = 0x00000000

        var _done = false
        var _index: Int
        val values = decoder.beginStructure(descriptor)
        while (!_done) {
            _index = values.decodeElementIndex(descriptor)
            when (_index) {
                CompositeDecoder.DECODE_DONE -> _done = true
                0 -> {
                    // The nested object is decoded whole by OrganizationKmpSerializer, so its own
                    // required-field checks run here and their exceptions propagate out of this
                    // call.
                    organization = values.decodeSerializableElement(
                        descriptor,
                        _index,
                        OrganizationKmpSerializer,
                        organization
                    )
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                else -> throw UnknownFieldException(_index)
            }
        }
        values.endStructure(descriptor)
        // organization is required
        if ((bitMask0 and 0x1) != 0x1) {
            // Example: an empty envelope leaves bitMask0 = 0, so the exception names organization
            // before organization!! below is reached.
            throwMissingFieldException(bitMask0, 0x1, descriptor)
        }
        return OrganizationResponse(
            organization = organization!!
        )
    }

    /**
     * The single entry must match the serializer used at index 0 in both directions.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(OrganizationKmpSerializer)

    override fun serialize(encoder: Encoder, value: OrganizationResponse) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Non-nullable encoding suffices because organization is a non-null property of the data
        // class.
        output.encodeSerializableElement(
            descriptor,
            0,
            OrganizationKmpSerializer,
            value.organization
        )
        output.endStructure(descriptor)
    }
}
