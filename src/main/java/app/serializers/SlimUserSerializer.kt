/*
 * Converts SlimUser, a three-element structure in which every element (id, first_name and avatar)
 * is optional. deserialize reads whichever elements the decoder reports, marks each one in a bit
 * mask, and passes the mask and values straight to the constructor with no non-null assertions.
 * AvatarSerializer decodes the nested avatar. serialize places the model's write$Self between
 * beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.AvatarSerializer
import co.zenrivel.zenrivel.models.Avatar
import co.zenrivel.zenrivel.models.SlimUser
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SlimUserSerializer : GeneratedSerializer<SlimUser> {
    /**
     * true on all three elements lets any of them be absent from the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.SlimUser", this, 3).apply {
        addElement("id", true)
        addElement("first_name", true)
        addElement("avatar", true)
    }

    override fun deserialize(decoder: Decoder): SlimUser {
        val dec = decoder.beginStructure(descriptor)
        // one bit per element index that was present in the input
        var bits0 = 0
        var id = 0
        var firstName:String? = null
        var avatar:Avatar? = null
        var cont = true
        while (cont) {
            when(val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> {
                    bits0 = bits0 or (1 shl 0)
                    // id is a non-null primitive read directly, and if it is absent it stays 0.
                    id = dec.decodeIntElement(descriptor, idx)
                }
                1 -> {
                    bits0 = bits0 or (1 shl 1)
                    firstName = dec.decodeNullableSerializableElement(descriptor, idx, StringSerializer, firstName)
                }
                2 -> {
                    bits0 = bits0 or (1 shl 2)
                    // avatar may be null, so AvatarSerializer runs through the nullable read,
                    // matching AvatarSerializer.nullable in childSerializers.
                    avatar = dec.decodeNullableSerializableElement(descriptor, idx, AvatarSerializer, avatar)
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // Example: an empty object leaves bits0 at 0, id at 0 and both references null; with id
        // and avatar present bits0 is 1 + 4 = 5.
        return SlimUser( bits0, id, firstName, avatar, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer,
            StringSerializer.nullable,
            AvatarSerializer.nullable)
    }

    override fun serialize(encoder: Encoder, value: SlimUser) {
        val com = encoder.beginStructure(descriptor)
        val s = SlimUser
        s.`write$Self`(value, com, descriptor)
        com.endStructure(descriptor)
    }
}
