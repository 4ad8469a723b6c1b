/*
 * Serializer for Goal with the same layout as GoalActionSerializer, except that an image element,
 * decoded with ReqLinkSerializer, takes the place of description. serialize frames the structure
 * and lets Goal's write$Self emit the fields. deserialize collects each element into a local, sets
 * its bit in flag, and hands the values with the mask to Goal's constructor. All eight elements
 * are declared required, and only complete_by is decoded as nullable. Index positions must agree
 * across the descriptor, the when branches and childSerializers.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import app.serialization2.DateSerializer
import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.models.ReqLink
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

object GoalSerializer : GeneratedSerializer<Goal> {
    /**
     * The element count of 8 must match the addElement calls below, and the order of those calls
     * fixes each element's index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.Goal", this, 8).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("creator", false)
        addElement("image", false)
        addElement("assigned_to", false)
        addElement("complete_by", false)
        addElement("created_at", false)
        addElement("state", false)
    }
    override fun serialize(encoder: Encoder, value: Goal) {
        val compositeEncoder=encoder.beginStructure(descriptor)
        Goal.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Goal {
        val compositeDecoder=decoder.beginStructure(descriptor)
        var isDone=false
        // bit n is set once element n has been read
        var flag=0
        // Input with id, title and state sets bits 0, 1 and 7, so flag ends at 0b10000011, which
        // is 131.
        var id_:Int = 0
        var title:String? = null
        var creator:SlimUser? = null
        var image:ReqLink? = null
        var assignedTo:SlimUser? = null
        var completeBy:Date? = null
        var createdAt:Date? = null
        var state:String? = null
        while(!isDone) {
            // A repeated key re-enters its branch, overwrites the local and sets a bit that is
            // already set, so the mask does not change.
            when (val elementIndex=compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> isDone=true

                0 -> {
                    id_=compositeDecoder.decodeIntElement(descriptor, elementIndex)
                    flag =flag or 0b00000001
                }
                1 -> {
                    title=compositeDecoder.decodeStringElement(descriptor, elementIndex)
                    flag =flag or 0b00000010
                }
                2 -> {
                    creator=compositeDecoder.decodeSerializableElement(descriptor, elementIndex, SlimUserSerializer, creator)
                    flag =flag or 0b00000100 }

                3 -> {
                    // image is the only element here decoded with ReqLinkSerializer, which matches
                    // index 3 in childSerializers.
                    image=compositeDecoder.decodeSerializableElement(descriptor, elementIndex, ReqLinkSerializer, image)
                    flag =flag or 0b00001000 }

                4 -> {
                    assignedTo=compositeDecoder.decodeSerializableElement(descriptor, elementIndex, SlimUserSerializer, assignedTo)
                    flag =flag or 0b00010000 }

                5 -> {
                    // complete_by may decode to null, but created_at below may not.
                    completeBy=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, DateSerializer, completeBy)
                    flag =flag or 0b00100000 }

                6 -> {
                    createdAt=compositeDecoder.decodeSerializableElement(descriptor, elementIndex, DateSerializer, createdAt)
                    flag =flag or 0b01000000 }

                7 -> {
                    state=compositeDecoder.decodeStringElement(descriptor, elementIndex)
                    flag =flag or 0b10000000 }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The values follow the mask in descriptor order.
        return Goal(flag, id_, title, creator, image, assignedTo, completeBy, createdAt, state, null)
    }

    /**
     * Position 5 is the only nullable entry, matching the one nullable decode in the loop.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer(), SlimUserSerializer, ReqLinkSerializer, SlimUserSerializer, DateSerializer.nullable,DateSerializer, String.serializer())
}
