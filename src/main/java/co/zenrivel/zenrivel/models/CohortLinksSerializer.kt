/*
 * Hand-writes the kotlinx.serialization serializer for GroupCoachingCohort.CohortLinks in the
 * shape the plugin generates. The descriptor fixes three keys at indices 0 to 2. childSerializers,
 * the when branches in deserialize and the indices in serialize all depend on that order, so they
 * must change together. Decoding fills locals in whatever key order the decoder reports, records
 * each key in a bit mask, and checks the mask before building the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CohortLinksSerializer : GeneratedSerializer<GroupCoachingCohort.CohortLinks> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "co.zenrivel.zenrivel.models.GroupCoachingCohort.CohortLinks", this, 3
    ).apply {
        // The false flag marks every key as not optional, so a payload missing any of the three
        // keys fails to decode, even though the last two may hold null.
        addElement("new_group_coaching_registration", false)
        addElement("launch_mobile_session", false)
        addElement("conversation", false)
    }

    /**
     * Positions match the descriptor indices, and the two Link entries are nullable so an explicit
     * null value is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ReqLink.serializer(), Link.serializer().nullable, Link.serializer().nullable)

    override fun deserialize(decoder: Decoder): GroupCoachingCohort.CohortLinks {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        // one bit per element that was read
        var seenMask = 0
        var newGroupCoachingRegistration: ReqLink? = null
        var launchMobileSession: Link? = null
        var conversation: Link? = null

        loop@ while (true) {
            val index = compositeDecoder.decodeElementIndex(descriptor = descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop

                0 -> {
                    // If the key appears more than once, the last decoded value is kept, since
                    // each pass overwrites the local.
                    newGroupCoachingRegistration = compositeDecoder.decodeSerializableElement(
                        descriptor, index,
                        ReqLink.serializer(), newGroupCoachingRegistration
                    )
                    seenMask = seenMask or 1
                }

                1 -> {
                    // A JSON null here still sets bit 2, so the key counts as present while the
                    // value stays null.
                    launchMobileSession = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, index,
                        Link.serializer(), launchMobileSession
                    )
                    seenMask = seenMask or 2
                }

                2 -> {
                    conversation = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, index, Link.serializer(),
                        conversation
                    )
                    seenMask = seenMask or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // all three elements are required
        if (7 != (seenMask and 7)) {
            // Example: if only new_group_coaching_registration and conversation arrive, seenMask
            // is 1 or 4 = 5. Then 5 and 7 = 5, which differs from 7, so launch_mobile_session is
            // reported as missing.
            throwMissingFieldException(seenMask, 7, descriptor)
        }
        // The !! cannot fail here, because bit 1 is set only after a non-nullable decode of
        // element 0 has assigned the local.
        return GroupCoachingCohort.CohortLinks(
            newGroupCoachingRegistration!!,
            launchMobileSession,
            conversation
        )
    }

    override fun serialize(encoder: Encoder, value: GroupCoachingCohort.CohortLinks) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(
            descriptor, 0, ReqLink.serializer(), value.newGroupRegistration
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor, 1, Link.serializer(), value.launchMobileSession
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor, 2, Link.serializer(), value.conversation
        )
        compositeEncoder.endStructure(descriptor)
    }
}
