/*
 * Serializes GetOrganizationResponse, which holds one required organization element coded by
 * OrganizationSerializer from app.serializers, with kotlinx.serialization. Encoding runs the
 * class's write$Self inside a structure opened and closed on this descriptor. Decoding takes
 * indexes until DECODE_DONE, keeps the decoded Organization, records its arrival as bit value 1
 * and calls the class's mask-taking constructor. Index 0 links addElement, the when branch and
 * childSerializers.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.models.Organization
import co.zenrivel.zenrivel.network.data.responses.GetOrganizationResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.serializers.OrganizationSerializer

object OrganizationResponseSerializer : GeneratedSerializer<GetOrganizationResponse> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.GetOrganizationResponse", this, 1).apply {
                addElement("organization", false)
            }

    override fun serialize(encoder: Encoder, value: GetOrganizationResponse) {
        val output = encoder.beginStructure(descriptor)
        GetOrganizationResponse.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GetOrganizationResponse {
        val input = decoder.beginStructure(descriptor)
        // One bit per decoded element; the serialization constructor checks required ones
        var seen = 0
        var field0: Organization? = null
        loop@ while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // field0 goes in as the previous value, so a decoder meeting organization
                    // twice is handed the first result.
                    field0 = input.decodeSerializableElement<Organization>(descriptor, i, OrganizationSerializer, field0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // {"organization":{...}} gives seen = 1; an empty object gives seen = 0 and field0 = null.
        return GetOrganizationResponse(
                seen,
                field0,
                null
        )
    }

    /**
     * The descriptor reads element descriptors from this array, so it must stay in addElement
     * order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    OrganizationSerializer
            )
}
