/*
 * Converts CourierToken to and from a structure with a string "token" and a long "expires_at",
 * both marked required. childSerializers lists StringSerializer and LongSerializer in the
 * descriptor's index order. deserialize reads each key with the matching primitive call. A bit
 * mask records which keys appeared and is passed, with both values, to CourierToken's constructor.
 * serialize hands element output to write$Self$core_release between beginStructure and
 * endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serialization

import co.zenrivel.zenrivel.network.data.responses.CourierToken
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CourierTokenSerializer : GeneratedSerializer<CourierToken> {
    override val descriptor: SerialDescriptor

    init {
        val serialClassDesc =
                PluginGeneratedSerialDescriptor(CourierToken::class.java.name, this, 2)
        serialClassDesc.addElement("token", false)
        serialClassDesc.addElement("expires_at", false)
        descriptor = serialClassDesc
    }

    override fun childSerializers(): Array<out KSerializer<*>> {
        // Position 0 serves "token" and position 1 serves "expires_at". Changing the order on only
        // one side breaks the pairing.
        return arrayOf(StringSerializer, LongSerializer)
    }

    override fun deserialize(decoder: Decoder): CourierToken {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var decoding = true
        var seenFields = 0
        var token: String? = null
        // A Long cannot be null, so 0L stands until "expires_at" is read. The mask, not this
        // value, shows whether the key arrived.
        var expiresAt: Long = 0L
        while (decoding) {
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                0 -> {
                    token = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    // Input that the decoder cannot read as a 64-bit integer fails at this call.
                    expiresAt = compositeDecoder.decodeLongElement(serialDescriptor, 1)
                    // With both keys present the mask is 1 | 2 = 3. With only "token" it is 1, and
                    // expiresAt is still 0L.
                    seenFields = seenFields or 2
                }
                -1 -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // token may still be null here. The constructor receives the mask, which tells which
        // values were actually read.
        return CourierToken(seenFields, token, expiresAt, null)
    }

    override fun serialize(encoder: Encoder, obj: CourierToken) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        CourierToken.`write$Self$core_release`(obj, compositeEncoder, serialDescriptor)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
