/*
 * Converts UserProfileResponse to and from a structure with one required element,
 * "member_profile". That element is a nested object handled by UserProfileSerializer. The same
 * serializer is listed in childSerializers and used in the decode call, keeping descriptor element
 * 0 and the decoding path aligned. deserialize sets bit 1 when the key is read and passes the mask
 * and profile to the constructor. serialize wraps write$Self$core_release in beginStructure and
 * endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.models.UserProfileSerializer
import co.zenrivel.zenrivel.network.data.responses.UserProfileResponse
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object UserProfileResponseSerializer : GeneratedSerializer<UserProfileResponse> {
    override val descriptor: SerialDescriptor

    init {
        val serialClassDesc =
                PluginGeneratedSerialDescriptor(UserProfileResponse::class.java.name, this, 1)
        // The input key is "member_profile", while the local that receives it below is named
        // profile.
        serialClassDesc.addElement("member_profile", false)
        descriptor = serialClassDesc
    }

    override fun childSerializers(): Array<out KSerializer<*>> {
        // UserProfileSerializer serves element 0, the nested profile object.
        return arrayOf(UserProfileSerializer)
    }

    override fun deserialize(decoder: Decoder): UserProfileResponse {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var decoding = true
        var seenFields = 0
        var profile: co.zenrivel.zenrivel.models.UserProfile? = null
        while (decoding) {
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                0 -> {
                    // UserProfileSerializer decodes the nested object as its own structure.
                    // profile is null unless the key appeared earlier in this object.
                    profile =
                            compositeDecoder.decodeSerializableElement(serialDescriptor, 0, UserProfileSerializer, profile)
                    seenFields = seenFields or 1
                }
                -1 -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Without "member_profile", the mask is 0 and profile is null. Both reach the constructor
        // unchecked, with a trailing null.
        return UserProfileResponse(seenFields, profile, null)
    }

    override fun serialize(encoder: Encoder, obj: UserProfileResponse) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        UserProfileResponse.`write$Self$core_release`(obj, compositeEncoder, serialDescriptor)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
