/*
 * Serializer for GoalAction with an eight-element descriptor. Encoding is delegated to the model's
 * write$Self, and a decode loop fills locals and records a seen bitmask before calling
 * GoalAction's mask-taking constructor. Every element is added as required, yet the decode
 * branches differ in nullability: description and complete_by go through nullable decoding, while
 * title, creator, assigned_to, created_at and state use non-nullable calls. The descriptor order,
 * the when branches and childSerializers must stay aligned index for index.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import app.serialization2.DateSerializer
import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.models.SlimUser
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GoalActionSerializer : GeneratedSerializer<GoalAction> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.GoalAction", this, 8).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("description", false)
        addElement("creator", false)
        addElement("assigned_to", false)
        addElement("complete_by", false)
        addElement("created_at", false)
        addElement("state", false)
    }
    override fun serialize(encoder: Encoder, value: GoalAction) {
        val compositeEncoder=encoder.beginStructure(descriptor)
        GoalAction.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GoalAction {
        val compositeDecoder=decoder.beginStructure(descriptor)
        var isDone=false
        // bit n is set once element n has been read
        var flag=0
        // Input with all eight elements sets flag to 0b11111111, which is 255. A missing key
        // leaves its bit at zero and its local at the placeholder.
        var id_:Int = 0
        var title:String? = null
        var description:String? = null
        var creator:SlimUser? = null
        var assignedTo:SlimUser? = null
        var completeBy:Date? = null
        var createdAt:Date? = null
        var state:String? = null
        while(!isDone) {
            // DECODE_DONE stops the loop, and any index outside 0..7 raises UnknownFieldException.
            when (val elementIndex=compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> isDone=true

                0 -> {
                    id_=compositeDecoder.decodeIntElement(descriptor, elementIndex)
                    flag =flag or 0b00000001
                }
                1 -> {
                    // title and state are read as plain strings with decodeStringElement rather
                    // than through a serializer.
                    title=compositeDecoder.decodeStringElement(descriptor, elementIndex)
                    flag =flag or 0b00000010
                }
                2 -> {
                    description=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, String.serializer(), description)
                    flag =flag or 0b00000100 }

                3 -> {
                    // creator and assigned_to both decode through SlimUserSerializer, and each
                    // passes its own earlier value as the previous value.
                    creator=compositeDecoder.decodeSerializableElement(descriptor, elementIndex, SlimUserSerializer, creator)
                    flag =flag or 0b00001000 }

                4 -> {
                    assignedTo=compositeDecoder.decodeSerializableElement(descriptor, elementIndex, SlimUserSerializer, assignedTo)
                    flag =flag or 0b00010000 }

                5 -> {
                    completeBy=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, DateSerializer, completeBy)
                    flag =flag or 0b00100000 }

                6 -> {
                    // created_at uses DateSerializer without the nullable wrapper, unlike
                    // complete_by just above.
                    createdAt=compositeDecoder.decodeSerializableElement(descriptor, elementIndex, DateSerializer, createdAt)
                    flag =flag or 0b01000000 }

                7 -> {
                    state=compositeDecoder.decodeStringElement(descriptor, elementIndex)
                    flag =flag or 0b10000000 }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask leads, followed by the values in descriptor order.
        return GoalAction(flag, id_, title, description, creator, assignedTo, completeBy, createdAt, state, null)
    }

    /**
     * The entry order matches the descriptor. Index 2 is String.serializer().nullable for
     * description, and index 5 is DateSerializer.nullable for complete_by.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer(), String.serializer().nullable, SlimUserSerializer, SlimUserSerializer, DateSerializer.nullable,DateSerializer, String.serializer())
}
