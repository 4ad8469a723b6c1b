/*
 * Converts a resource response to and from a kotlinx.serialization structure whose only key,
 * "resource", is required and handled by ResourceDtoSerializer. Writing opens the structure, lets
 * ResourceResponse emit its field through its own write, and closes it. Reading walks the
 * decoder's indices, sets bit 1 when the resource appears and closes the structure. It then passes
 * the mask and the value to the response's seen1 constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import app.serializers.ResourceDtoSerializer
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.network.data.responses.ResourceResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ResourceResponseSerializer : GeneratedSerializer<ResourceResponse> {
    /**
     * One required element; its index 0 ties together the descriptor, the decode branch and the
     * response's write.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.ResourceResponse", this, 1) {
        init {
            addElement("resource", false)
        }
    }

    override fun serialize(encoder: Encoder, value: ResourceResponse) {
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        ResourceResponse.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ResourceResponse {
        var bitField0: Int
        var resource: ResourceDto? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)

        var shouldDecode: Boolean = true
        bitField0 = 0
        do {
            // 0 decodes the resource, -1 stops the loop when the object is exhausted, and any
            // other index throws UnknownFieldException.
            var index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    bitField0 = bitField0 or 1
                    resource = input.decodeSerializableElement(descriptor, 0, ResourceDtoSerializer, resource)
                    continue
                }

                -1 -> shouldDecode = false

                else -> throw UnknownFieldException(index)
            }
        } while (shouldDecode)
        input.endStructure(descriptor)
        // If the key was absent, resource is still null and seen1 is 0, and both reach the
        // constructor as they are.
        return ResourceResponse(
   seen1 = bitField0,
           resource = resource,
   serializationConstructorMarker = null,
   )
    }

    override fun childSerializers(): Array<KSerializer<*>> {

        return arrayOf(
   ResourceDtoSerializer,
            )
    }
}
