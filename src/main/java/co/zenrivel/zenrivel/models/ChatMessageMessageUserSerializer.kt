/*
 * Decodes and encodes ChatMessage.MessageUser, the record used for both sender and recipient, with
 * an id, an avatar and a name, all optional. deserialize starts from defaults of 0 and null,
 * overwrites whichever keys appear, and builds the record without checking the seen mask.
 * serialize goes through the class's plugin-generated serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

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

public object ChatMessageMessageUserSerializer : GeneratedSerializer<ChatMessage.MessageUser> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.ChatMessage.MessageUser", ChatMessageMessageUserSerializer, 3).apply {
        // The true flag on all three elements lets any of id, avatar and name be left out of the
        // input.
        addElement("id", true)
        addElement("avatar", true)
        addElement("name", true)
    }

    override fun deserialize(decoder: Decoder): ChatMessage.MessageUser {
        val tmpDec = decoder.beginStructure(descriptor)
        var isDone = false
        // bit n is set once element n has been read
        var seen = 0
        // This 0 is what the record gets for id when the key is absent; an input of {"name":"A"}
        // yields id 0, avatar null and name A.
        var v0: Int = 0
        var v1: Avatar? = null
        var v2: String? = null
        while(!isDone) {
            val i = tmpDec.decodeElementIndex(descriptor)
            when(i) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    v0 = tmpDec.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // A JSON null for avatar or name stores null rather than failing, since both
                    // use the nullable decode.
                    v1 = tmpDec.decodeNullableSerializableElement(descriptor, 1, AvatarSerializer, v1)
                    seen = seen or 2
                }
                2 -> {
                    v2 = tmpDec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, v2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(i)
            }
        }
        tmpDec.endStructure(descriptor)

        // With every key missing, the constructor receives null, null, null.
        return ChatMessage.MessageUser(v0, v1, v2)
    }

    /**
     * Index 0 uses the plain IntSerializer because id is non-null, while avatar and name wrap
     * theirs with nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        AvatarSerializer.nullable,
        StringSerializer.nullable
    )

    override fun serialize(encoder: Encoder, value: ChatMessage.MessageUser) {
        // The plugin-generated serializer writes the same elements.
        ChatMessage.MessageUser.serializer().serialize(encoder, value)
    }


}
