/*
 * Converts LinksKmp, a set of 22 named links, to and from a keyed structure. Five keys are
 * required and use ReqLinkKmpSerializer; the other seventeen are nullable, may be absent, and use
 * LinkKmpSerializer.instance. The descriptor, childSerializers, the local variables in
 * deserialize, the constructor arguments and the serialize calls all follow one index order, 0 to
 * 21. Adding or moving a link therefore means changing every one of them in step. deserialize
 * tracks arrived keys in a 22-bit mask and rejects input that lacks a required key; serialize
 * always writes the required keys and writes an optional one only when it is non-null or the
 * format asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LinksKmpSerializer: GeneratedSerializer<LinksKmp> {
    /**
     * Passing this lets the descriptor draw element descriptors from childSerializers, so the
     * entry at each index there must match the addElement at that index. The second argument is
     * true for keys that may be absent and false for keys that deserialize insists on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.UserKmp.LinksKmp", this, 22).apply {
            // Index 0, bit 0x1. When self never arrives, the constructor gets null for it.
            addElement("self", true)
            // Each addElement takes the next index, so inserting a key here shifts every later
            // index, bit value and array slot.
            addElement("conversation", true)
            addElement("upcoming_appointments", true)
            addElement("activities", true)
            addElement("favorite_activities", true)
            addElement("assessments", true)
            addElement("track_assignments", true)
            addElement("coach_recommendations", true)
            addElement("specialist_verticals", true)
            // Index 9, bit 0x200: the first required key, and the first slot in childSerializers
            // that uses ReqLinkKmpSerializer.
            addElement("organization", false)
            addElement("session_options", false)
            addElement("saved_resources", false)
            // Index 12, bit 0x1000, the last of the four consecutive required keys.
            addElement("milestones", false)
            // Index 13: the key is member_profile, but its value travels in the userProfile
            // property.
            addElement("member_profile", true)
            addElement("care_profile", true)
            // Index 15, bit 0x8000. It is required although it sits between optional keys, which
            // is why the required mask is 0x9E00 rather than a run of adjacent bits.
            addElement("account_creation_url", false)
            addElement("exit_survey_url", true)
            addElement("customer_portal", true)
            addElement("current_consumer_product_price", true)
            addElement("pause_subscription", true)
            // Index 20: the key growth_map is held in growthMapUrl.
            addElement("growth_map", true)
            // Index 21, bit 0x200000, the top bit in use. Because seen is an Int, this one-mask
            // scheme can hold at most 32 elements.
            addElement("consumer_profile", true)
        }

    /**
     * Optional links are wrapped with nullable so that their element descriptors accept null,
     * while required links use the plain ReqLinkKmpSerializer. The array is positional, with slots
     * 9 to 12 and 15 holding the required ones.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable,
        ReqLinkKmpSerializer,
        ReqLinkKmpSerializer,
        ReqLinkKmpSerializer,
        ReqLinkKmpSerializer,
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable,
        ReqLinkKmpSerializer,
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable,
        LinkKmpSerializer.instance.nullable
    )

    /**
     * Loops until decodeElementIndex returns -1 and stores each value in the variable for its
     * index; any index outside 0 to 21 raises UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): LinksKmp = decoder.decodeStructure(descriptor) {
        // Each key read sets bit (1 shl index); for example, activities at index 3 sets 0x8. Keys
        // may arrive in any order and the final mask is the same.
        var seen = 0
        // Nine LinkKmp variables cover indexes 0 to 8, ReqLinkKmp variables cover 9 to 12, two
        // LinkKmp cover 13 and 14, one ReqLinkKmp covers 15, and LinkKmp covers 16 to 21. The
        // numeric suffixes count within each type, not by index.
        var linkKmp: LinkKmp? = null
        var linkKmp1: LinkKmp? = null
        var linkKmp2: LinkKmp? = null
        var linkKmp3: LinkKmp? = null
        var linkKmp4: LinkKmp? = null
        var linkKmp5: LinkKmp? = null
        var linkKmp6: LinkKmp? = null
        var linkKmp7: LinkKmp? = null
        var linkKmp8: LinkKmp? = null
        var reqLinkKmp: ReqLinkKmp? = null
        var reqLinkKmp1: ReqLinkKmp? = null
        var reqLinkKmp2: ReqLinkKmp? = null
        var reqLinkKmp3: ReqLinkKmp? = null
        // linkKmp9 holds index 13, member_profile, not index 9.
        var linkKmp9: LinkKmp? = null
        var linkKmp10: LinkKmp? = null
        var reqLinkKmp4: ReqLinkKmp? = null
        var linkKmp11: LinkKmp? = null
        var linkKmp12: LinkKmp? = null
        var linkKmp13: LinkKmp? = null
        var linkKmp14: LinkKmp? = null
        var linkKmp15: LinkKmp? = null
        var linkKmp16: LinkKmp? = null
        while (true) {
            // The returned value is the index of the next key present in the input, looked up by
            // name in the descriptor.
            when (val index = decodeElementIndex(descriptor)) {
                // Optional links use decodeNullableSerializableElement, which accepts an explicit
                // null in the input as well as a LinkKmp. The bit is set either way, so a key
                // present with a null value still counts as seen.
                0 -> {
                    linkKmp =
                        decodeNullableSerializableElement(
                            descriptor,
                            0,
                            LinkKmpSerializer.instance,
                            linkKmp
                        )
                    seen = seen or 0x1
                }

                1 -> {
                    linkKmp1 =
                        decodeNullableSerializableElement(
                            descriptor,
                            1,
                            LinkKmpSerializer.instance,
                            linkKmp1
                        )
                    seen = seen or 0x2
                }

                2 -> {
                    linkKmp2 =
                        decodeNullableSerializableElement(
                            descriptor,
                            2,
                            LinkKmpSerializer.instance,
                            linkKmp2
                        )
                    seen = seen or 0x4
                }

                3 -> {
                    linkKmp3 =
                        decodeNullableSerializableElement(
                            descriptor,
                            3,
                            LinkKmpSerializer.instance,
                            linkKmp3
                        )
                    seen = seen or 0x8
                }

                4 -> {
                    linkKmp4 =
                        decodeNullableSerializableElement(
                            descriptor,
                            4,
                            LinkKmpSerializer.instance,
                            linkKmp4
                        )
                    seen = seen or 0x10
                }

                5 -> {
                    linkKmp5 =
                        decodeNullableSerializableElement(
                            descriptor,
                            5,
                            LinkKmpSerializer.instance,
                            linkKmp5
                        )
                    seen = seen or 0x20
                }

                6 -> {
                    linkKmp6 =
                        decodeNullableSerializableElement(
                            descriptor,
                            6,
                            LinkKmpSerializer.instance,
                            linkKmp6
                        )
                    seen = seen or 0x40
                }

                7 -> {
                    linkKmp7 =
                        decodeNullableSerializableElement(
                            descriptor,
                            7,
                            LinkKmpSerializer.instance,
                            linkKmp7
                        )
                    seen = seen or 0x80
                }

                8 -> {
                    linkKmp8 =
                        decodeNullableSerializableElement(
                            descriptor,
                            8,
                            LinkKmpSerializer.instance,
                            linkKmp8
                        )
                    seen = seen or 0x100
                }

                // Required links use decodeSerializableElement rather than the nullable path, so
                // the value must decode through ReqLinkKmpSerializer itself.
                9 -> {
                    reqLinkKmp =
                        decodeSerializableElement(
                            descriptor,
                            9,
                            ReqLinkKmpSerializer,
                            reqLinkKmp
                        )
                    // 0x200 is bit 9. Together with 0x400, 0x800, 0x1000 and 0x8000, it makes up
                    // the required mask 0x9E00.
                    seen = seen or 0x200
                }

                10 -> {
                    reqLinkKmp1 =
                        decodeSerializableElement(
                            descriptor,
                            10,
                            ReqLinkKmpSerializer,
                            reqLinkKmp1
                        )
                    seen = seen or 0x400
                }

                11 -> {
                    reqLinkKmp2 =
                        decodeSerializableElement(
                            descriptor,
                            11,
                            ReqLinkKmpSerializer,
                            reqLinkKmp2
                        )
                    seen = seen or 0x800
                }

                12 -> {
                    reqLinkKmp3 =
                        decodeSerializableElement(
                            descriptor,
                            12,
                            ReqLinkKmpSerializer,
                            reqLinkKmp3
                        )
                    seen = seen or 0x1000
                }

                // member_profile lands in linkKmp9 and becomes the fourteenth constructor
                // argument.
                13 -> {
                    linkKmp9 =
                        decodeNullableSerializableElement(
                            descriptor,
                            13,
                            LinkKmpSerializer.instance,
                            linkKmp9
                        )
                    seen = seen or 0x2000
                }

                14 -> {
                    linkKmp10 =
                        decodeNullableSerializableElement(
                            descriptor,
                            14,
                            LinkKmpSerializer.instance,
                            linkKmp10
                        )
                    seen = seen or 0x4000
                }

                // account_creation_url is required, so it takes the non-null path, and its bit
                // 0x8000 is part of the required mask.
                15 -> {
                    reqLinkKmp4 =
                        decodeSerializableElement(
                            descriptor,
                            15,
                            ReqLinkKmpSerializer,
                            reqLinkKmp4
                        )
                    seen = seen or 0x8000
                }

                16 -> {
                    linkKmp11 =
                        decodeNullableSerializableElement(
                            descriptor,
                            16,
                            LinkKmpSerializer.instance,
                            linkKmp11
                        )
                    seen = seen or 0x10000
                }

                17 -> {
                    linkKmp12 =
                        decodeNullableSerializableElement(
                            descriptor,
                            17,
                            LinkKmpSerializer.instance,
                            linkKmp12
                        )
                    seen = seen or 0x20000
                }

                18 -> {
                    linkKmp13 =
                        decodeNullableSerializableElement(
                            descriptor,
                            18,
                            LinkKmpSerializer.instance,
                            linkKmp13
                        )
                    seen = seen or 0x40000
                }

                19 -> {
                    linkKmp14 =
                        decodeNullableSerializableElement(
                            descriptor,
                            19,
                            LinkKmpSerializer.instance,
                            linkKmp14
                        )
                    seen = seen or 0x80000
                }

                20 -> {
                    linkKmp15 =
                        decodeNullableSerializableElement(
                            descriptor,
                            20,
                            LinkKmpSerializer.instance,
                            linkKmp15
                        )
                    seen = seen or 0x100000
                }

                21 -> {
                    linkKmp16 =
                        decodeNullableSerializableElement(
                            descriptor,
                            21,
                            LinkKmpSerializer.instance,
                            linkKmp16
                        )
                    seen = seen or 0x200000
                }

                -1 -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // organization, session_options, saved_resources, milestones and account_creation_url are required
        if ((seen and 0x9E00) != 0x9E00) throwMissingFieldException(seen, 0x9E00, descriptor)
        // Reaching this line means all five required bits are set. For example, a payload missing
        // milestones leaves 0x1000 clear, so seen and 0x9E00 gives 0x8E00, and
        // throwMissingFieldException reports the absent key by name from the descriptor. The five
        // !! therefore cannot fail. Absent optional keys are passed as explicit nulls, so no
        // default declared on LinksKmp is used on this path.
        LinksKmp(
            linkKmp,
            linkKmp1,
            linkKmp2,
            linkKmp3,
            linkKmp4,
            linkKmp5,
            linkKmp6,
            linkKmp7,
            linkKmp8,
            reqLinkKmp!!,
            reqLinkKmp1!!,
            reqLinkKmp2!!,
            reqLinkKmp3!!,
            linkKmp9,
            linkKmp10,
            reqLinkKmp4!!,
            linkKmp11,
            linkKmp12,
            linkKmp13,
            linkKmp14,
            linkKmp15,
            linkKmp16
        )
    }

    /**
     * Writes elements in index order 0 to 21. A null optional element is skipped unless the format
     * asks for defaults, while required elements are never guarded.
     */
    override fun serialize(encoder: Encoder, value: LinksKmp) = encoder.encodeStructure(descriptor)
    {
        // shouldEncodeElementDefault asks the encoder whether elements left at their default
        // should still be written. With kotlinx Json's default encodeDefaults = false, a null self
        // is omitted and a non-null one is always written.
        if (shouldEncodeElementDefault(descriptor, 0) || value.self != null) encodeNullableSerializableElement(
            descriptor,
            0,
            LinkKmpSerializer.instance,
            value.self
        )
        if (shouldEncodeElementDefault(descriptor, 1) || value.conversation != null) encodeNullableSerializableElement(
            descriptor,
            1,
            LinkKmpSerializer.instance,
            value.conversation
        )
        if (shouldEncodeElementDefault(descriptor, 2) || value.upcomingAppointments != null) encodeNullableSerializableElement(
            descriptor,
            2,
            LinkKmpSerializer.instance,
            value.upcomingAppointments
        )
        if (shouldEncodeElementDefault(descriptor, 3) || value.activities != null) encodeNullableSerializableElement(
            descriptor,
            3,
            LinkKmpSerializer.instance,
            value.activities
        )
        if (shouldEncodeElementDefault(descriptor, 4) || value.favoriteActivities != null) encodeNullableSerializableElement(
            descriptor,
            4,
            LinkKmpSerializer.instance,
            value.favoriteActivities
        )
        if (shouldEncodeElementDefault(descriptor, 5) || value.assessments != null) encodeNullableSerializableElement(
            descriptor,
            5,
            LinkKmpSerializer.instance,
            value.assessments
        )
        if (shouldEncodeElementDefault(descriptor, 6) || value.trackAssignments != null) encodeNullableSerializableElement(
            descriptor,
            6,
            LinkKmpSerializer.instance,
            value.trackAssignments
        )
        if (shouldEncodeElementDefault(descriptor, 7) || value.coachRecommendations != null) encodeNullableSerializableElement(
            descriptor,
            7,
            LinkKmpSerializer.instance,
            value.coachRecommendations
        )
        if (shouldEncodeElementDefault(descriptor, 8) || value.specialistVerticals != null) encodeNullableSerializableElement(
            descriptor,
            8,
            LinkKmpSerializer.instance,
            value.specialistVerticals
        )
        // The four required links here, and account_creation_url below, are written
        // unconditionally, so the output always carries all five required keys.
        encodeSerializableElement(descriptor, 9, ReqLinkKmpSerializer, value.organization)
        encodeSerializableElement(descriptor, 10, ReqLinkKmpSerializer, value.sessionOptions)
        encodeSerializableElement(descriptor, 11, ReqLinkKmpSerializer, value.savedResources)
        encodeSerializableElement(descriptor, 12, ReqLinkKmpSerializer, value.milestones)
        // Index 13 is written from userProfile under the key member_profile.
        if (shouldEncodeElementDefault(descriptor, 13) || value.userProfile != null) encodeNullableSerializableElement(
            descriptor,
            13,
            LinkKmpSerializer.instance,
            value.userProfile
        )
        if (shouldEncodeElementDefault(descriptor, 14) || value.careProfile != null) encodeNullableSerializableElement(
            descriptor,
            14,
            LinkKmpSerializer.instance,
            value.careProfile
        )
        // account_creation_url, index 15, sits between optional elements but is always written.
        encodeSerializableElement(
            descriptor,
            15,
            ReqLinkKmpSerializer,
            value.accountCreationUrl
        )
        if (shouldEncodeElementDefault(descriptor, 16) || value.exitSurveyUrl != null) encodeNullableSerializableElement(
            descriptor,
            16,
            LinkKmpSerializer.instance,
            value.exitSurveyUrl
        )
        if (shouldEncodeElementDefault(descriptor, 17) || value.customerPortal != null) encodeNullableSerializableElement(
            descriptor,
            17,
            LinkKmpSerializer.instance,
            value.customerPortal
        )
        if (shouldEncodeElementDefault(descriptor, 18) || value.currentConsumerProductPrice != null) encodeNullableSerializableElement(
            descriptor,
            18,
            LinkKmpSerializer.instance,
            value.currentConsumerProductPrice
        )
        if (shouldEncodeElementDefault(descriptor, 19) || value.pauseSubscription != null) encodeNullableSerializableElement(
            descriptor,
            19,
            LinkKmpSerializer.instance,
            value.pauseSubscription
        )
        // growth_map is written from growthMapUrl. Because property and key names differ, a rename
        // must follow the index, not the name.
        if (shouldEncodeElementDefault(descriptor, 20) || value.growthMapUrl != null) encodeNullableSerializableElement(
            descriptor,
            20,
            LinkKmpSerializer.instance,
            value.growthMapUrl
        )
        // consumer_profile comes from consumerProfileUrl; this is the last element, index 21.
        if (shouldEncodeElementDefault(descriptor, 21) || value.consumerProfileUrl != null) encodeNullableSerializableElement(
            descriptor,
            21,
            LinkKmpSerializer.instance,
            value.consumerProfileUrl
        )
    }
}
