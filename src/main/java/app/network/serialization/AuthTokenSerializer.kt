/*
 * Converts AuthToken to and from a kotlinx.serialization structure of five required keys. Encoding
 * hands the field writes to AuthToken.write, between opening and closing the structure. Decoding
 * reads keys in whatever order the decoder returns them, stores each in a local and sets that
 * key's bit in a mask. It then passes the values and the mask to AuthToken's seen1 constructor,
 * which throws a missing-field error unless all five bits are set.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object AuthTokenSerializer : GeneratedSerializer<AuthToken> {
    /**
     * Five elements, all marked required; their order fixes the indices 0 to 4 that the decode
     * loop and AuthToken.write use.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.network.data.responses.AuthToken", this, 5) {
        init {
            addElement("access_token", false)
            addElement("token_type", false)
            addElement("refresh_token", false)
            addElement("created_at", false)
            addElement("expires_in", false)
        }
    }

    override fun serialize(encoder: Encoder, value: AuthToken) {
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        AuthToken.write(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AuthToken {
        var bitField0: Int
        var accessToken: String? = null
        var tokenType: String? = null
        var refreshToken: String? = null
        // Zero is only a placeholder here; bit 8 or bit 16 in the mask, not the value, tells
        // whether the key arrived.
        var createdAt: Long = 0
        var expiresIn: Long = 0
        var input: CompositeDecoder = decoder.beginStructure(descriptor)

        var shouldDecode: Boolean = true
        bitField0 = 0
        do {
            // The decoder returns -1 once the object has no more keys; an index above 4 falls to
            // the else branch and throws.
            var index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    accessToken = input.decodeStringElement(descriptor, 0)
                    // Each key owns one bit: 1, 2, 4, 8 and 16 for indices 0 to 4, so a complete
                    // token yields 31.
                    bitField0 = bitField0 or 1
                    continue
                }

                -1 -> shouldDecode = false
                1 -> {
                    tokenType = input.decodeStringElement(descriptor, 1)
                    bitField0 = bitField0 or 2
                    continue
                }

                2 -> {
                    refreshToken = input.decodeStringElement(descriptor, 2)
                    bitField0 = bitField0 or 4
                    continue
                }

                3 -> {
                    createdAt = input.decodeLongElement(descriptor, 3)
                    bitField0 = bitField0 or 8
                    continue
                }

                4 -> {
                    expiresIn = input.decodeLongElement(descriptor, 4)
                    bitField0 = bitField0 or 16
                    continue
                }

                else -> throw UnknownFieldException(index)
            }
        } while (shouldDecode)
        // Closes the object in the decoder before the token is built; a missing key is only
        // detected afterwards, in the constructor.
        input.endStructure(descriptor)
        return AuthToken(
   seen1 = bitField0,
           accessToken = accessToken,
           tokenType = tokenType,
           refreshToken = refreshToken,
           createdAt = createdAt,
           expiresIn = expiresIn,
   )
    }

    /**
     * Serializers in descriptor order: three strings, then two longs.
     */
    override fun childSerializers(): Array<KSerializer<*>> {

        return arrayOf(
   String.serializer(),
        String.serializer(),
        String.serializer(),
        Long.serializer(),
        Long.serializer(),
            )
    }
}
