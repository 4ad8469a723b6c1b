/*
 * Decodes User.Links from kotlinx.serialization input as 22 named elements: 17 optional Link
 * values and five required ReqLink values. The descriptor fixes each element's name and index.
 * deserialize maps indices to locals and records each element it sees as a bit in a mask. After
 * the structure ends, it checks that every required bit is set and then calls the User.Links
 * constructor. childSerializers lists the serializer for each index in the same order, and
 * encoding goes through the class's own serializer. The file-level suppressions and opt-ins allow
 * the library's internal types, such as GeneratedSerializer and throwMissingFieldException, to be
 * used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.zenrivel.zenrivel.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException

/**
 * This serializer is shared by the 17 optional elements, and each of them is read as a possibly
 * null Link.
 */
private val LinkSerializer = Link.serializer()
/**
 * This serializer is shared by the required elements at indices 9 to 12 and 15.
 */
private val ReqLinkSerializer = ReqLink.serializer()

@OptIn(InternalSerializationApi::class)
public object UserLinksSerializer : GeneratedSerializer<User.Links> {
    // The count of 22 passed to the descriptor must equal the number of addElement calls below.
    // Adding an element means changing this count, the when branches, the mask and
    // childSerializers together.
    @OptIn(InternalSerializationApi::class)
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.User.Links",
            this, 22).apply {
        // Each name is the input key matched by the decoder, and its position in this list is its
        // index. For example, "self" is 0 and "consumer_profile" is 21.
        addElement("self", isOptional = true)
        addElement("conversation", isOptional = true)
        addElement("upcoming_appointments", isOptional = true)
        addElement("activities", isOptional = true)
        addElement("favorite_activities", isOptional = true)
        addElement("assessments", isOptional = true)
        addElement("track_assignments", isOptional = true)
        addElement("coach_recommendations", isOptional = true)
        addElement("specialist_verticals", isOptional = true)
        // The isOptional = false flags on indices 9, 10, 11, 12 and 15 must agree with the
        // required mask used after decoding.
        addElement("organization", isOptional = false)
        addElement("session_options", isOptional = false)
        addElement("saved_resources", isOptional = false)
        addElement("milestones", isOptional = false)
        addElement("member_profile", isOptional = true)
        addElement("care_profile", isOptional = true)
        addElement("account_creation_url", isOptional = false)
        addElement("exit_survey_url", isOptional = true)
        addElement("customer_portal", isOptional = true)
        addElement("current_consumer_product_price", isOptional = true)
        addElement("pause_subscription", isOptional = true)
        addElement("growth_map", isOptional = true)
        addElement("consumer_profile", isOptional = true)
    }

    // Elements may arrive in any order. Optional ones that never appear stay null and are passed
    // to the constructor as null, not left to any constructor default.
    public override fun deserialize(decoder: Decoder): User.Links {
        // Element index n sets bit 1 shl n in i. For example, organization at index 9 sets 512 and
        // consumer_profile at index 21 sets 2097152.
        var i: Int = 0
        // The locals are declared in a different order from the descriptor. Only the index numbers
        // in the when branches tie each local to its key.
        var organization: ReqLink? = null
        var memberProfile: Link? = null
        var sessionOptions: ReqLink? = null
        var savedResources: ReqLink? = null
        var milestones: ReqLink? = null
        var careProfile: Link? = null
        var accountCreationUrl: ReqLink? = null
        var exitSurveyUrl: Link? = null
        var customerPortal: Link? = null
        var currentConsumerProductPrice: Link? = null
        var pauseSubscription: Link? = null
        var growthMap: Link? = null
        var consumerProfile: Link? = null
        var self: Link? = null
        var conversation: Link? = null
        var upcomingAppointments: Link? = null
        var activities: Link? = null
        var favoriteActivities: Link? = null
        var assessments: Link? = null
        var trackAssignments: Link? = null
        var coachRecommendations: Link? = null
        var specialistVerticals: Link? = null
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var complete: Boolean = false
        // Each pass reads one element index. DECODE_DONE ends the loop, and an index outside 0 to
        // 21 throws UnknownFieldException.
        do {
                val elementIndex: Int = composite.decodeElementIndex(descriptor)
                when (elementIndex) {
                    CompositeDecoder.DECODE_DONE -> complete = true

                    0 -> {
                        // The nullable decode call lets an optional element hold null as well as a
                        // Link, and it matches the nullable entry in childSerializers.
                        self = composite.decodeNullableSerializableElement(descriptor, 0,
                            LinkSerializer, self)
                        i = i or 1
                    }

                    1 -> {
                        conversation = composite.decodeNullableSerializableElement(descriptor, 1,
                            LinkSerializer, conversation)
                        i = i or 2
                    }

                    2 -> {
                        upcomingAppointments = composite.decodeNullableSerializableElement(descriptor, 2,
                            LinkSerializer, upcomingAppointments)
                        i = i or 4
                    }

                    3 -> {
                        activities = composite.decodeNullableSerializableElement(descriptor, 3,
                            LinkSerializer, activities)
                        i = i or 8
                    }

                    4 -> {
                        favoriteActivities = composite.decodeNullableSerializableElement(descriptor, 4,
                            LinkSerializer, favoriteActivities)
                        i = i or 16
                    }

                    5 -> {
                        assessments = composite.decodeNullableSerializableElement(descriptor, 5,
                            LinkSerializer, assessments)
                        i = i or 32
                    }

                    6 -> {
                        trackAssignments = composite.decodeNullableSerializableElement(descriptor, 6,
                            LinkSerializer, trackAssignments)
                        i = i or 64
                    }

                    7 -> {
                        coachRecommendations = composite.decodeNullableSerializableElement(descriptor, 7,
                            LinkSerializer, coachRecommendations)
                        i = i or 128
                    }

                    8 -> {
                        specialistVerticals = composite.decodeNullableSerializableElement(descriptor, 8,
                            LinkSerializer, specialistVerticals)
                        i = i or 256
                    }

                    9 -> {
                        // Required elements are read through the non-nullable ReqLink serializer,
                        // in the same way at indices 10, 11, 12 and 15.
                        organization = composite.decodeSerializableElement(descriptor, 9,
                            ReqLinkSerializer, organization)
                        i = i or 512
                    }

                    10 -> {
                        sessionOptions = composite.decodeSerializableElement(descriptor, 10,
                            ReqLinkSerializer, sessionOptions)
                        i = i or 1024
                    }

                    11 -> {
                        savedResources = composite.decodeSerializableElement(descriptor, 11,
                            ReqLinkSerializer, savedResources)
                        i = i or 2048
                    }

                    12 -> {
                        milestones = composite.decodeSerializableElement(descriptor, 12,
                            ReqLinkSerializer, milestones)
                        i = i or 4096
                    }

                    13 -> {
                        memberProfile = composite.decodeNullableSerializableElement(descriptor, 13,
                            LinkSerializer, memberProfile)
                        i = i or 8192
                    }

                    14 -> {
                        careProfile = composite.decodeNullableSerializableElement(descriptor, 14,
                            LinkSerializer, careProfile)
                        i = i or 16384
                    }

                    15 -> {
                        accountCreationUrl = composite.decodeSerializableElement(descriptor, 15,
                            ReqLinkSerializer, accountCreationUrl)
                        i = i or 32768
                    }

                    16 -> {
                        exitSurveyUrl = composite.decodeNullableSerializableElement(descriptor, 16,
                            LinkSerializer, exitSurveyUrl)
                        i = i or 65536
                    }

                    17 -> {
                        customerPortal = composite.decodeNullableSerializableElement(descriptor, 17,
                            LinkSerializer, customerPortal)
                        i = i or 131072
                    }

                    18 -> {
                        currentConsumerProductPrice = composite.decodeNullableSerializableElement(descriptor, 18,
                            LinkSerializer, currentConsumerProductPrice)
                        i = i or 262144
                    }

                    19 -> {
                        pauseSubscription = composite.decodeNullableSerializableElement(descriptor, 19,
                            LinkSerializer, pauseSubscription)
                        i = i or 524288
                    }

                    20 -> {
                        growthMap = composite.decodeNullableSerializableElement(descriptor, 20,
                            LinkSerializer, growthMap)
                        i = i or 1048576
                    }

                    21 -> {
                        consumerProfile = composite.decodeNullableSerializableElement(descriptor, 21,
                            LinkSerializer, consumerProfile)
                        i = i or 2097152
                    }

                    else -> throw UnknownFieldException(elementIndex)
                }
        } while (!complete)
        // The structure is closed before the required-field check, so the check sees every element
        // the input held.
        composite.endStructure(descriptor)
        // Bits 9..12 and 15 are the required elements.
        if ((i and 40448) != 40448) throwMissingFieldException(i, 40448, descriptor)
        // Arguments follow descriptor index order, not the order the locals are declared in.
        return User.Links(self, conversation, upcomingAppointments, activities, favoriteActivities,
            assessments, trackAssignments, coachRecommendations, specialistVerticals, organization!!,
            sessionOptions!!, savedResources!!, milestones!!, memberProfile, careProfile, accountCreationUrl!!,
            exitSurveyUrl, customerPortal, currentConsumerProductPrice, pauseSubscription, growthMap,
            consumerProfile)
    }

    // Entries are listed by descriptor index. The five plain ReqLink entries sit at 9 to 12 and
    // 15, matching the non-nullable decode calls, and every other entry is a nullable Link.
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LinkSerializer.nullable,
        LinkSerializer.nullable,
        LinkSerializer.nullable,
        LinkSerializer.nullable,
        LinkSerializer.nullable,
        LinkSerializer.nullable,
        LinkSerializer.nullable,
        LinkSerializer.nullable,
        LinkSerializer.nullable,
        ReqLinkSerializer,
        ReqLinkSerializer,
        ReqLinkSerializer,
        ReqLinkSerializer,
        LinkSerializer.nullable,
        LinkSerializer.nullable,
        ReqLinkSerializer,
        LinkSerializer.nullable,
        LinkSerializer.nullable,
        LinkSerializer.nullable,
        LinkSerializer.nullable,
        LinkSerializer.nullable,
        LinkSerializer.nullable
    )

    // Encoding goes through User.Links' own serializer, so the descriptor and mask above affect
    // only decoding.
    public override fun serialize(encoder: Encoder, `value`: User.Links) {
        // The plugin-generated serializer writes the same elements.
        User.Links.serializer().serialize(encoder, `value`)
    }
}
