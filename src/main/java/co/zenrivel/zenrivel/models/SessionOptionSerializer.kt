/*
 * Decodes a session option of twelve elements and passes encoding to the plugin-generated
 * SessionOption serializer. It nests CoachAssignmentSerializer, SpecialistVerticalSerializer,
 * SessionOptionImageSerializer and SessionOptionLinksSerializer. It reads ends_at through
 * DateSerializer and borrows the use_cases serializer from the generated serializer's
 * childSerializers. After the element loop and endStructure, a mask check rejects input that lacks
 * any required key, before the constructor runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import com.google.android.gms.internal.mlkit_vision_common.z_2
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import app.serialization2.DateSerializer

object SessionOptionSerializer : GeneratedSerializer<SessionOption> {
    /**
     * The index order here must match the mask bits tested in deserialize and the entries of
     * childSerializers.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor(
        SessionOption::class.java.name,
        this,
        12
    ).apply {
        addElement("id", false)
        addElement("coaching_type", false)
        // ends_at, disclaimer, upsell and use_cases are required keys whose values are read as
        // nullable, so each key must appear but may carry null.
        addElement("ends_at", false)
        addElement("label", false)
        addElement("description", false)
        addElement("disclaimer", false)
        addElement("upsell", false)
        addElement("use_cases", false)
        // coach_assignment and specialist_vertical are the only optional keys; their bits 0x100
        // and 0x200 are left out of the 0xCFF check.
        addElement("coach_assignment", true)
        addElement("specialist_vertical", true)
        addElement("image", false)
        addElement("links", false)
    }

    /**
     * The plugin-generated serializer decides what is written.
     */
    override fun serialize(encoder: Encoder, obj: SessionOption) {
        // The plugin-generated serializer writes the same elements.
        SessionOption.serializer().serialize(encoder, obj)
    }

    override fun deserialize(decoder: Decoder): SessionOption {
        val localDesc = descriptor
        // Taken from the generated serializer only to reach entry 7, the use_cases serializer.
        val childSerializers = (SessionOption.serializer() as GeneratedSerializer<*>).childSerializers()
        val input = decoder.beginStructure(localDesc)
        var id: String? = null
        var coachingType: String? = null
        var endsAt: Date? = null
        var label: String? = null
        var description: String? = null
        var disclaimer: String? = null
        var upsell: Boolean? = null
        var useCases: List<Any?>? = null
        var coachAssignment: CoachAssignment? = null
        var specialistVertical: SpecialistVertical? = null
        var image: SessionOption.Image? = null
        var links: SessionOption.Links? = null
        // bit n is set once element n has been read
        var mask = 0
        var done = false
        while (!done) {
            // -1 ends the loop; indexes outside 0 to 11 throw UnknownFieldException.
            val index: Int = input.decodeElementIndex(localDesc)
            when (index) {
                -1 -> done = true
                0 -> {
                    mask = mask or 0x1
                    id = input.decodeStringElement(localDesc, 0)
                }
                1 -> {
                    mask = mask or 0x2
                    coachingType = input.decodeStringElement(localDesc, 1)
                }
                2 -> {
                    mask = mask or 0x4
                    // An explicit null still sets bit 0x4, and that bit is what the required-key
                    // check counts.
                    endsAt = input.decodeNullableSerializableElement(localDesc, 2, DateSerializer, endsAt)
                }
                3 -> {
                    mask = mask or 0x8
                    label = input.decodeStringElement(localDesc, 3)
                }
                4 -> {
                    mask = mask or 0x10
                    description = input.decodeStringElement(localDesc, 4)
                }
                5 -> {
                    mask = mask or 0x20
                    disclaimer = input.decodeNullableSerializableElement(localDesc, 5, StringSerializer, disclaimer)
                }
                6 -> {
                    mask = mask or 0x40
                    upsell = input.decodeNullableSerializableElement(localDesc, 6, BooleanSerializer, upsell)
                }
                7 -> {
                    mask = mask or 0x80
                    // Entry 7 is cast to a list serializer here, and the result is cast to
                    // List<String>? when the constructor is called.
                    useCases = input.decodeNullableSerializableElement(localDesc, 7, childSerializers.get(7) as KSerializer<List<Any?>>, useCases)
                }
                8 -> {
                    mask = mask or 0x100
                    coachAssignment = input.decodeNullableSerializableElement(localDesc, 8, CoachAssignmentSerializer, coachAssignment)
                }
                9 -> {
                    mask = mask or 0x200
                    specialistVertical = input.decodeNullableSerializableElement(localDesc, 9, SpecialistVerticalSerializer, specialistVertical)
                }
                10 -> {
                    mask = mask or 0x400
                    // Read with the non-nullable call; a missing image is caught by the mask check
                    // before image!! runs.
                    image = input.decodeSerializableElement(localDesc, 10, SessionOptionImageSerializer, image)
                }
                11 -> {
                    mask = mask or 0x800
                    links = input.decodeSerializableElement(localDesc, 11, SessionOptionLinksSerializer, links)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(localDesc)
        // 0xCFF has bits 0 to 7, 10 and 11 set, one per required key. For example, input with
        // every key except image gives mask 0xBFF, and 0xBFF and 0xCFF is 0x8FF, so
        // throwMissingFieldException reports the missing element using localDesc.
        if ((mask and 0xCFF) != 0xCFF) throwMissingFieldException(mask, 0xCFF, localDesc)
        // Once the check passes, the !! on id, coachingType, label, description, image and links
        // cannot fail for absent keys, since those six were read with non-nullable calls.
        @Suppress("UNCHECKED_CAST")
        return SessionOption(id!!, coachingType!!, endsAt, label!!, description!!, disclaimer, upsell, useCases as List<String>?, coachAssignment, specialistVertical, image!!, links!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each element read as nullable gets a z_2.c entry; id, coaching_type, label, description,
        // image and links stay bare, in line with their non-nullable reads.
        val endsAtSerializer = z_2.c(DateSerializer)
        val disclaimerSerializer = z_2.c(StringSerializer)
        val upsellSerializer = z_2.c(BooleanSerializer)
        // Reuses entry 7 from the generated serializer, the same serializer deserialize reads
        // use_cases with, before wrapping it.
        val useCasesSerializer = z_2.c((SessionOption.serializer() as GeneratedSerializer<*>).childSerializers()[7] as KSerializer<*>)
        val coachAssignmentSerializer = z_2.c(CoachAssignmentSerializer)
        val specialistVerticalSerializer = z_2.c(SpecialistVerticalSerializer)
        return arrayOf(
            StringSerializer,
            StringSerializer,
            endsAtSerializer,
            StringSerializer,
            StringSerializer,
            disclaimerSerializer,
            upsellSerializer,
            useCasesSerializer,
            coachAssignmentSerializer,
            specialistVerticalSerializer,
            SessionOptionImageSerializer,
            SessionOptionLinksSerializer
        )
    }
}
