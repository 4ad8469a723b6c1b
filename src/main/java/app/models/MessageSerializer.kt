/*
 * Reads and writes Message2 as a five-element structure whose serial names use snake_case for the
 * attached data and the turn id. Only sender and text are required; links, attached_data and
 * turn_id may be absent, and then fall back to an empty map or to null. Deserialize tracks each
 * element seen in a five-bit mask and checks only the required bits at the end. Serialize leaves
 * out optional elements that hold their default, unless the encoder asks for defaults. The links
 * serializer comes from Message2's companion array, so its slot order must follow the descriptor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object MessageSerializer : GeneratedSerializer<Message2> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.Message", this, 5)
        // The boolean marks an element optional: true lets input omit it, while false makes
        // decoding fail without it.
        serialDescriptor.addElement("links", true)
        serialDescriptor.addElement("sender", false)
        serialDescriptor.addElement("text", false)
        // Serial names differ from property names here: attached_data maps to attachedData and
        // turn_id maps to turnId.
        serialDescriptor.addElement("attached_data", true)
        serialDescriptor.addElement("turn_id", true)
        this.descriptor = serialDescriptor
    }

    public override fun deserialize(decoder: Decoder): Message2 {
        val descriptor = this.descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers: Array<Lazy<KSerializer<*>>?> = Message2.childSerializers
        var links: Map<*, *>? = null
        var turnId: String? = null
        var sender: String? = null
        var attachDataItem: AttachDataItem? = null
        var flag: Boolean = true
        // Seen-element mask: bit 1 links, 2 sender, 4 text, 8 attached_data, 16 turn_id.
        var i: Int = 0
        var text: String? = null
        while (flag) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            if (decodeElementIndex == 3) {
                                // Attached data is decoded through AttachDataItemSerializer and
                                // may be null; a repeated key passes the earlier value in.
                                attachDataItem = beginStructure.decodeNullableSerializableElement<AttachDataItem>(
                                    descriptor,
                                    3,
                                    AttachDataItemSerializer,
                                    attachDataItem
                                ) as AttachDataItem?
                                i = i or 8
                            } else if (decodeElementIndex == 4) {
                                turnId = beginStructure.decodeNullableSerializableElement<String>(
                                    descriptor,
                                    4,
                                    String.serializer(),
                                    turnId
                                ) as String?
                                i = i or 16
                            } else {
                                // Any index past 4 has no element in the descriptor.
                                throw UnknownFieldException(decodeElementIndex)
                            }
                        } else {
                            text = beginStructure.decodeStringElement(descriptor, 2)
                            i = i or 4
                        }
                    } else {
                        sender = beginStructure.decodeStringElement(descriptor, 1)
                        i = i or 2
                    }
                } else {
                    links = beginStructure.decodeSerializableElement<Map<*, *>>(
                        descriptor,
                        0,
                        childSerializers[0]!!.value as DeserializationStrategy<Map<*, *>>,
                        links
                    ) as Map<String, String>
                    i = i or 1
                }
            } else {
                flag = false
            }
        }
        beginStructure.endStructure(descriptor)
        // Only sender (2) and text (4) are required. Example: with links and text present but no
        // sender, i = 1 or 4 = 5; 5 and 6 = 4, not 6, so decoding throws and names sender.
        if (6 != (i and 6)) {
            throwMissingFieldException(i, 6, descriptor)
        }
        // An absent links key leaves the variable null, so the elvis substitutes an empty map;
        // absent attached_data and turn_id stay null.
        return Message2(
            links = links as Map<String, String>? ?: emptyMap<String, String>(),
            sender = sender!!,
            text = text!!,
            attachedData = attachDataItem,
            turnId = turnId
        )
    }

    /**
     * Order follows the descriptor indices; the last two serializers are nullable to match the
     * optional null values.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers: Array<Lazy<KSerializer<*>>?> = Message2.childSerializers
        return arrayOf(
            childSerializers[0]!!.value,
            String.serializer() as KSerializer<*>,
            String.serializer() as KSerializer<*>,
            AttachDataItemSerializer.nullable,
            String.serializer().nullable as KSerializer<*>
        )
    }

    public override fun serialize(encoder: Encoder, value: Message2) {
        val descriptor = this.descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        val companion: Message2.Companion = Message2.Companion
        val childSerializers: Array<Lazy<KSerializer<*>>?> = Message2.childSerializers
        // Map equality compares contents, so any empty links map is skipped unless the encoder
        // wants defaults; decoding then restores it as empty.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.links != emptyMap<Any, Any>()) {
            beginStructure.encodeSerializableElement(
                descriptor,
                0,
                childSerializers[0]!!.value as SerializationStrategy<Map<String, String>>,
                value.links
            )
        }
        // Sender and text are written every time, since decoding requires them.
        beginStructure.encodeStringElement(descriptor, 1, value.sender)
        beginStructure.encodeStringElement(descriptor, 2, value.text)
        // Null attached data and a null turn id are left out the same way, and decode back to
        // null.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.attachedData != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 3, AttachDataItemSerializer, value.attachedData)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.turnId != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                4,
                String.serializer(),
                value.turnId
            )
        }
        beginStructure.endStructure(descriptor)
    }
}
