/*
 * Serializer for Activity built on kotlinx.serialization's internal generated-serializer API.
 * serialize frames the structure and lets Activity's write$Self emit the fields, while deserialize
 * reads elements in whatever order the format yields them. Three places are tied together by
 * element index: the addElement order, the when branches and childSerializers, so adding or moving
 * a field means changing all three. Nested objects go through LinksSerializer,
 * ResourceDtoSerializer, NoteSerializer and SlimUserSerializer, and dates go through
 * DateSerializer. The collected values and a bitmask of the elements seen are then passed to
 * Activity's mask-taking constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import app.serialization2.DateSerializer
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.Links
import co.zenrivel.zenrivel.models.Note
import co.zenrivel.zenrivel.models.ResourceDto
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

object ActivitySerializer : GeneratedSerializer<Activity> {
    /**
     * The 10 must equal the number of addElement calls. The boolean marks an element optional, so
     * only completed_at, links and resource are declared required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.Activity", this, 10).apply {
        addElement("id", true)
        addElement("completed", true)
        addElement("completed_at", false)
        addElement("favorited", true)
        addElement("rating", true)
        addElement("created_at", true)
        addElement("links", false)
        addElement("resource", false)
        addElement("note", true)
        addElement("creator", true)
    }
    override fun serialize(encoder: Encoder, value: Activity) {
        val compositeEncoder=encoder.beginStructure(descriptor)
        Activity.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Activity {
        val compositeDecoder=decoder.beginStructure(descriptor)
        var isDone=false
        // bit n is set once element n has been read
        var flag=0
        // Each local starts at a placeholder that a value read from input replaces, and only flag
        // records which ones were read. Input with just id and links leaves flag at 0b1000001,
        // which is 65.
        var id_:Int = 0
        var completed:Boolean = false
        var completedAt:Date? = null
        var favorited:Boolean = false
        var rating:Int? = null
        var createdAt:Date? = null
        var links:Links? = null
        var resource:ResourceDto? = null
        var note:Note? = null
        var creator:SlimUser? = null
        while(!isDone) {
            // DECODE_DONE ends the loop, and any index outside 0..9 throws UnknownFieldException.
            when (val elementIndex=compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> isDone=true

                0 -> {
                    id_=compositeDecoder.decodeIntElement(descriptor, elementIndex)
                    flag =flag or 0b00000001
                }
                1 -> {
                    completed=compositeDecoder.decodeBooleanElement(descriptor, elementIndex)
                    flag =flag or 0b00000010
                }
                2 -> {
                    // The current value is passed as the previous value, so if a key repeats, the
                    // decoder is handed the earlier result.
                    completedAt=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, DateSerializer, completedAt)
                    flag =flag or 0b00000100 }

                3 -> {
                    favorited=compositeDecoder.decodeBooleanElement(descriptor, elementIndex)
                    flag =flag or 0b00001000
                }
                4 -> {
                    rating=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, Int.serializer(), rating)
                    flag =flag or 0b00010000 }

                5 -> {
                    createdAt=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, DateSerializer, createdAt)
                    flag =flag or 0b00100000 }

                6 -> {
                    // links and resource use the non-nullable decode, which matches their entries
                    // in childSerializers.
                    links=compositeDecoder.decodeSerializableElement(descriptor, elementIndex, LinksSerializer, links)
                    flag =flag or 0b01000000 }

                7 -> {
                    resource=compositeDecoder.decodeSerializableElement(descriptor, elementIndex, ResourceDtoSerializer, resource)
                    flag =flag or 0b10000000 }

                8 -> {
                    note=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, NoteSerializer, note)
                    // The masks go past eight bits: note sets bit 8 (256) and creator sets bit 9
                    // (512).
                    flag =flag or 0b100000000 }

                9 -> {
                    creator=compositeDecoder.decodeNullableSerializableElement(descriptor, elementIndex, SlimUserSerializer, creator)
                    flag =flag or 0b1000000000 }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask comes first, then the values in descriptor order.
        return Activity(flag, id_, completed, completedAt, favorited, rating, createdAt, links, resource, note, creator, null)
    }

    /**
     * Each entry's nullable wrapper must match how its branch decodes. Index 8 is
     * NoteSerializer.nullable because note uses decodeNullableSerializableElement.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Boolean.serializer(), DateSerializer.nullable,Boolean.serializer(), Int.serializer().nullable, DateSerializer.nullable,
            LinksSerializer, ResourceDtoSerializer,NoteSerializer.nullable, SlimUserSerializer.nullable)
}
