/*
 * Serializer for GroupCoachingScheduable with two elements: a required group coaching session and
 * an optional type. The type element has no fixed serializer here. deserialize and
 * childSerializers both take it from the model's lazySerializers array at index 1, so the two
 * paths stay in step. Decoding sets bit 0 or bit 1 in flag as each element arrives, then builds
 * the object through its mask-taking constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import co.zenrivel.zenrivel.models.GroupCoachingScheduable
import co.zenrivel.zenrivel.models.GroupCoachingSession
import co.zenrivel.zenrivel.models.GroupCoachingSessionSerializer
import co.zenrivel.zenrivel.models.ScheduableType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GroupCoachingScheduableSerializer : GeneratedSerializer<GroupCoachingScheduable> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GroupCoachingScheduable", this, 2).apply {
        addElement("group_coaching_session", false)
        addElement("type", true)
    }
    override fun serialize(encoder: Encoder, value: GroupCoachingScheduable) {
        val compositeEncoder=encoder.beginStructure(descriptor)
        GroupCoachingScheduable.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GroupCoachingScheduable {
        // The array is fetched before decoding starts. Its entries are indexed by element index
        // and read through .value when used.
        val lazySerializers = GroupCoachingScheduable.lazySerializers
        val compositeDecoder=decoder.beginStructure(descriptor)
        var isDone=false
        // bit n is set once element n has been read
        var flag=0
        var session:GroupCoachingSession? = null
        var type: ScheduableType? = null
        while(!isDone) {
            when (val elementIndex=compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> isDone=true

                0 -> {
                    session=compositeDecoder.decodeSerializableElement(descriptor, elementIndex, GroupCoachingSessionSerializer, session)
                    flag =flag or 0b00000001
                }
                1 -> {
                    // elementIndex is 1 here, so this reads the same lazySerializers entry that
                    // childSerializers returns at position 1.
                    type=compositeDecoder.decodeSerializableElement(descriptor, elementIndex, lazySerializers[elementIndex].value, type)
                    flag =flag or 0b00000010
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // If type is absent, flag lacks bit 1 (0b10) and type is still null when passed on.
        return GroupCoachingScheduable(flag, session, type, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = GroupCoachingScheduable.lazySerializers
        // Position 0 is the session serializer and position 1 is the lazy entry, matching
        // descriptor order.
        return arrayOf(GroupCoachingSessionSerializer,  lazySerializers[1].value)
    }
}
