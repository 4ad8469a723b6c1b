/*
 * Decodes a coach's links object and passes encoding to the plugin-generated Coach.Links
 * serializer. In this object self, conversation and timeslots are optional, nullable Links, and
 * coach_profile and new_appointment_with_user are required. CoachSerializer uses it for the
 * coach's links element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import com.google.android.gms.internal.mlkit_vision_common.z_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * File-private copy, used for all five elements.
 */
private val LinkSerializer = Link.serializer()

object CoachLinksSerializer : GeneratedSerializer<Coach.Links> {
    // Named with a literal dotted string; Class.name of a nested class would join the outer and
    // inner names with '$'.
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor(
        "co.zenrivel.zenrivel.models.Coach.Links",
        this,
        5
    ).apply {
        // The first three keys are marked optional and the last two required, in line with the
        // nullable and non-null reads in deserialize.
        addElement("self", true)
        addElement("conversation", true)
        addElement("timeslots", true)
        addElement("coach_profile", false)
        addElement("new_appointment_with_user", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The three z_2.c entries sit at indexes 0 to 2, the ones deserialize reads with
        // decodeNullableSerializableElement.
        return arrayOf(
            z_2.c(LinkSerializer),
            z_2.c(LinkSerializer),
            z_2.c(LinkSerializer),
            LinkSerializer,
            LinkSerializer
        )
    }

    override fun serialize(encoder: Encoder, obj: Coach.Links) {
        // The plugin-generated serializer writes the same elements.
        Coach.Links.serializer().serialize(encoder, obj)
    }

    override fun deserialize(decoder: Decoder): Coach.Links {
        val localDesc = descriptor
        val input = decoder.beginStructure(localDesc)
        var self: Link? = null
        var conversation: Link? = null
        var timeslots: Link? = null
        var coachProfile: Link? = null
        var newAppointmentWithUser: Link? = null
        // bit n is set once element n has been read
        var mask = 0x0
        var done = false
        while (!done) {
            // Yields -1 at the end of the object and otherwise an index from 0 to 4; any other
            // index throws UnknownFieldException.
            val index: Int = input.decodeElementIndex(localDesc)
            when (index) {
                -1 -> done = true
                0 -> {
                    mask = mask or 0x1
                    self = input.decodeNullableSerializableElement(localDesc, 0, LinkSerializer, self)
                }
                1 -> {
                    mask = mask or 0x2
                    conversation = input.decodeNullableSerializableElement(localDesc, 1, LinkSerializer, conversation)
                }
                2 -> {
                    mask = mask or 0x4
                    timeslots = input.decodeNullableSerializableElement(localDesc, 2, LinkSerializer, timeslots)
                }
                3 -> {
                    mask = mask or 0x8
                    // Read with the non-nullable call, unlike indexes 0 to 2.
                    coachProfile = input.decodeSerializableElement(localDesc, 3, LinkSerializer, coachProfile)
                }
                4 -> {
                    mask = mask or 0x10
                    newAppointmentWithUser = input.decodeSerializableElement(localDesc, 4, LinkSerializer, newAppointmentWithUser)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(localDesc)
        // The mask is not checked, so a missing coach_profile or new_appointment_with_user reaches
        // its !! and throws NullPointerException, while absent optional links stay null. For
        // example, input with only coach_profile leaves mask at 0x8 and fails on
        // newAppointmentWithUser!!.
        return Coach.Links(self, conversation, timeslots, coachProfile!!, newAppointmentWithUser!!)
    }
}
