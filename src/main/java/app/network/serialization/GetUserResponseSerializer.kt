/*
 * Serializes GetUserResponse, which wraps one required user element, with kotlinx.serialization.
 * serialize opens a structure on the shared descriptor, lets the class's write$Self emit the
 * element and closes the structure. deserialize reads element indexes until DECODE_DONE, decodes
 * index 0 with UserSerializer, sets bit value 1 in the presence mask and gives mask and value to
 * the class's mask-taking constructor. The descriptor's single element, the when branch and
 * childSerializers all use index 0.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.models.UserSerializer
import co.zenrivel.zenrivel.network.data.responses.GetUserResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GetUserResponseSerializer : GeneratedSerializer<GetUserResponse> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.GetUserResponse", this, 1).apply {
                addElement("user", false)
            }

    override fun serialize(encoder: Encoder, value: GetUserResponse) {
        val output = encoder.beginStructure(descriptor)
        GetUserResponse.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GetUserResponse {
        val input = decoder.beginStructure(descriptor)
        // One bit per decoded element; the serialization constructor checks required ones
        var seen = 0
        var field0: User? = null
        loop@ while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // UserSerializer is used directly, so no cast is needed and field0 keeps the
                    // type User?.
                    field0 = input.decodeSerializableElement<User>(descriptor, i, UserSerializer, field0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // Example: {"user":{...}} ends with seen = 1 and a decoded User; {} ends with seen = 0 and
        // field0 = null.
        return GetUserResponse(
                seen,
                field0,
                null
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    UserSerializer
            )
}
