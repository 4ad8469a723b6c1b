/*
 * Converts UserKmp to and from any kotlinx.serialization format by implementing
 * GeneratedSerializer by hand. Each of the 59 element indices ties four places together: the
 * descriptor's element names, childSerializers, the when branches of deserialize and the encode
 * calls of serialize. Decoding collects each field into a local and records which indices arrived
 * in two Int bitmasks. It then passes both masks, followed by the 59 values, to a UserKmp
 * constructor. Encoding writes every field in index order. Elements 20, 22, 46 and 50 take their
 * serializers from UserKmp.lazyChildSerializers, so adding, removing or reordering a field means
 * changing all four places, that list and the constructor call together.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import co.zenrivel.zenrivel.shared.models.SubscriptionClassificationKmp
import kotlinx.datetime.Instant
import kotlinx.serialization.InternalSerializationApi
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

/**
 * Implementing GeneratedSerializer rather than plain KSerializer exposes childSerializers, which
 * the descriptor below reads. The file-level opt-in and suppressions let this object use the
 * library's internal descriptor and serializer types.
 */
@OptIn(InternalSerializationApi::class)
object UserKmpSerializer : GeneratedSerializer<UserKmp> {
    /**
     * Built once, when the object is first initialised. The first argument is the serial name and
     * 59 is the element count, which must equal the number of addElement calls that follow.
     * Passing this lets the descriptor take its element descriptors from childSerializers, so both
     * lists must line up by position.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.shared.models.UserKmp", this, 59).apply {
        // Names here are the keys a format such as JSON reads and writes, and call order sets the
        // index: id is 0, first_name is 1, and so on. Every element is declared with isOptional =
        // false, so the descriptor reports each key as required.
        addElement("id", isOptional = false)
        addElement("first_name", isOptional = false)
        addElement("last_name", isOptional = false)
        addElement("name", isOptional = false)
        addElement("time_zone", isOptional = false)
        addElement("company_name", isOptional = false)
        addElement("has_dedicated_coaching", isOptional = false)
        addElement("any_coaching", isOptional = false)
        addElement("completed_appointments_count", isOptional = false)
        addElement("completed_account_creation", isOptional = false)
        addElement("show_nonlocalized_content", isOptional = false)
        addElement("display_generic_onboarding_intro", isOptional = false)
        // Index 12: a nested AvatarKmp object that may be null.
        addElement("avatar", isOptional = false)
        addElement("email", isOptional = false)
        addElement("confirmed_at", isOptional = false)
        addElement("phone", isOptional = false)
        addElement("completed_member_onboarding", isOptional = false)
        // Index 17: the only nested object declared without a nullable serializer in
        // childSerializers.
        addElement("links", isOptional = false)
        addElement("sms_enabled", isOptional = false)
        addElement("email_messages_enabled", isOptional = false)
        // Index 20: its serializer comes from UserKmp.lazyChildSerializers[20], not from a
        // builtin.
        addElement("roles", isOptional = false)
        addElement("channel", isOptional = false)
        // Index 22: like roles, its serializer comes from lazyChildSerializers, here at position
        // 22.
        addElement("features", isOptional = false)
        addElement("preferred_contact_method", isOptional = false)
        addElement("apple_id", isOptional = false)
        addElement("skype_id", isOptional = false)
        addElement("webex_url", isOptional = false)
        addElement("zoom_id", isOptional = false)
        addElement("microsoft_teams_url", isOptional = false)
        // Index 29: the one String element handled as a non-nullable string on both the read and
        // the write side.
        addElement("helpdesk_user_token", isOptional = false)
        addElement("has_manager", isOptional = false)
        // Index 31 is the last element whose presence bit lives in seen0.
        addElement("direct_payer", isOptional = false)
        // Index 32 is the first element tracked in seen1, at bit 0. It maps to the property
        // hasManage, not to a property named after the key.
        addElement("connect_active", isOptional = false)
        addElement("connect_and_primary_coaching_active", isOptional = false)
        addElement("subscribed_direct_payer", isOptional = false)
        // Indices 35 to 40 are the six Instant elements, all carried as ISO-8601 text.
        addElement("subscription_paused_until", isOptional = false)
        addElement("subscription_will_pause", isOptional = false)
        addElement("pause_modal_start_date", isOptional = false)
        addElement("pause_modal_end_date", isOptional = false)
        addElement("subscription_billing_cycle_end", isOptional = false)
        addElement("requested_cancellation_at", isOptional = false)
        addElement("care_active", isOptional = false)
        addElement("alumni_mode_enabled", isOptional = false)
        addElement("language", isOptional = false)
        addElement("allow_call_recording", isOptional = false)
        addElement("can_opt_to_record_calls", isOptional = false)
        // Index 46: its serializer is read from lazyChildSerializers[46] and cast to
        // KSerializer<SubscriptionClassificationKmp>.
        addElement("subscription_sessions_per_month_classification", isOptional = false)
        addElement("monthly_appointments_remaining", isOptional = false)
        addElement("primary_coaching_enabled", isOptional = false)
        addElement("completed_primary_modality_setup", isOptional = false)
        // Index 50: a nullable List<String> whose serializer is read from
        // lazyChildSerializers[50].
        addElement("disabled_analytics_destinations", isOptional = false)
        addElement("previously_completed_onboarding", isOptional = false)
        addElement("consumer_subscription", isOptional = false)
        // Index 53 maps to the property ixveTorEnabled.
        addElement("asynchronous_coaching_enabled", isOptional = false)
        addElement("async_coach", isOptional = false)
        addElement("genai_enabled", isOptional = false)
        addElement("mobile_disabled", isOptional = false)
        addElement("consent_to_ai_personalization", isOptional = false)
        // Index 58 is the last element; its presence is bit 26 of seen1.
        addElement("lighthouse_enabled", isOptional = false)
    }
    /**
     * Returns one serializer per element in descriptor index order, and the trailing comments name
     * the UserKmp property at each position. Nullable fields are wrapped with .nullable so a
     * format can carry an explicit null. Reading .value on the four lazyChildSerializers entries
     * forces those lazies on the first call. The casts at 46 and 50 are unchecked and hold only
     * while UserKmp stores matching serializers at those positions.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(), // id
        String.serializer().nullable, // firstName
        String.serializer().nullable, // lastName
        String.serializer().nullable, // name
        String.serializer().nullable, // timeZone
        String.serializer().nullable, // companyName
        Boolean.serializer(), // hasDedicatedCoaching
        Boolean.serializer(), // anyCoaching
        Int.serializer(), // completedAppointmentsCount
        Boolean.serializer(), // completedAccountCreation
        Boolean.serializer(), // showNonLocalizedContent
        Boolean.serializer().nullable, // displayGenericOnboardingIntro
        AvatarKmpSerializer.nullable, // avatar
        String.serializer().nullable, // email
        String.serializer().nullable, // confirmedAt
        String.serializer().nullable, // phone
        Boolean.serializer(), // completedMemberOnboarding
        LinksKmpSerializer, // links
        Boolean.serializer(), // isSmsEnabled
        Boolean.serializer(), // isEmailMessagesEnabled
        UserKmp.lazyChildSerializers[20].value, // roles
        String.serializer().nullable, // channel
        UserKmp.lazyChildSerializers[22].value, // features
        String.serializer().nullable, // preferredContactMethod
        String.serializer().nullable, // appleId
        String.serializer().nullable, // skypeId
        String.serializer().nullable, // webexUrl
        String.serializer().nullable, // zoomId
        String.serializer().nullable, // teamsUrl
        String.serializer(), // helpDeskUserToken
        Boolean.serializer(), // hasManager
        Boolean.serializer(), // directPayer
        Boolean.serializer(), // hasManage
        Boolean.serializer(), // hasLeadAndManage
        Boolean.serializer(), // subscribedDirectPayer
        kotlinx.datetime.serializers.InstantIso8601Serializer.nullable, // subscriptionPausedUntil
        kotlinx.datetime.serializers.InstantIso8601Serializer.nullable, // subscriptionWillPause
        kotlinx.datetime.serializers.InstantIso8601Serializer.nullable, // pauseModalStartDate
        kotlinx.datetime.serializers.InstantIso8601Serializer.nullable, // pauseModalEndDate
        kotlinx.datetime.serializers.InstantIso8601Serializer.nullable, // subscriptionBillingCycleEnd
        kotlinx.datetime.serializers.InstantIso8601Serializer.nullable, // requestedCancellationAt
        Boolean.serializer(), // careActive
        Boolean.serializer().nullable, // alumniMode
        String.serializer().nullable, // language
        Boolean.serializer(), // allowCallRecording
        Boolean.serializer(), // canOptToRecordCalls
        (UserKmp.lazyChildSerializers[46].value as KSerializer<SubscriptionClassificationKmp>).nullable, // subscriptionClassification
        Int.serializer().nullable, // monthlyAppointmentsRemaining
        Boolean.serializer(), // primaryCoachingEnabled
        Boolean.serializer(), // completedPrimaryModalitySetup
        (UserKmp.lazyChildSerializers[50].value as KSerializer<List<String>>).nullable, // disabledAnalyticsDestinations
        Boolean.serializer(), // previouslyCompletedOnboarding
        ConsumerSubscriptionKmpSerializer.nullable, // consumerSubscription
        Boolean.serializer(), // ixveTorEnabled
        Boolean.serializer(), // asyncCoach
        Boolean.serializer().nullable, // genAiEnabled
        Boolean.serializer(), // mobileDisabled
        Boolean.serializer(), // consentToAIPersonalization
        Boolean.serializer(), // lighthouseEnabled
    )
    /**
     * Reads one UserKmp from a structure. Each index the decoder yields is routed to a typed
     * local. Elements may arrive in any order and in any subset, because the loop enforces
     * neither. Once DECODE_DONE arrives, the structure is closed and the locals go, with the
     * presence masks, to the UserKmp constructor.
     */
    override fun deserialize(decoder: Decoder): UserKmp {
        // Must be matched by the endStructure call after the loop. Every element read in between
        // goes through dec, not decoder.
        val dec = decoder.beginStructure(descriptor)
        // Fetched once, so the branches for 20, 22, 46 and 50 all index the same list.
        val cs = UserKmp.lazyChildSerializers
        // These initial values are what gets passed for any element that never arrives. For such
        // an element, the matching bit in seen0 or seen1 stays clear.
        var c00 = 0
        var c01: String? = null
        var c02: String? = null
        var c03: String? = null
        var c04: String? = null
        var c05: String? = null
        var c06 = false
        var c07 = false
        var c08 = 0
        var c09 = false
        var c10 = false
        var c11: Boolean? = null
        var c12: AvatarKmp? = null
        var c13: String? = null
        var c14: String? = null
        var c15: String? = null
        var c16 = false
        var c17: LinksKmp? = null
        var c18 = false
        var c19 = false
        var c20: List<String>? = null
        var c21: String? = null
        var c22: List<String>? = null
        var c23: String? = null
        var c24: String? = null
        var c25: String? = null
        var c26: String? = null
        var c27: String? = null
        var c28: String? = null
        var c29: String? = null
        var c30 = false
        var c31 = false
        var c32 = false
        var c33 = false
        var c34 = false
        var c35: Instant? = null
        var c36: Instant? = null
        var c37: Instant? = null
        var c38: Instant? = null
        var c39: Instant? = null
        var c40: Instant? = null
        var c41 = false
        var c42: Boolean? = null
        var c43: String? = null
        var c44 = false
        var c45 = false
        var c46: SubscriptionClassificationKmp? = null
        var c47: Int? = null
        var c48 = false
        var c49 = false
        var c50: List<String>? = null
        var c51 = false
        var c52: ConsumerSubscriptionKmp? = null
        var c53 = false
        var c54 = false
        var c55: Boolean? = null
        var c56 = false
        var c57 = false
        var c58 = false
        // Presence mask for indices 0 to 31: bit i is set once element i has been decoded.
        var seen0 = 0
        // Presence mask for indices 32 to 58, stored at bit i - 32, so only the low 27 bits are
        // ever used.
        var seen1 = 0
        // Cleared only by the DECODE_DONE branch, which ends the loop.
        var flag = true
        while (flag) {
            // Returns the next element's index, or CompositeDecoder.DECODE_DONE (-1) when the
            // structure is exhausted. Key-based formats map each key to an index through the
            // descriptor's names.
            val i = dec.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> flag = false
                // Primitive elements use the typed decode calls, which return the value directly.
                // If a key repeats, the later value overwrites the earlier one.
                0 -> c00 = dec.decodeIntElement(descriptor, i)
                // Nullable elements pass the current local as the previous value, which the
                // decoder may use when the same key appears again. An explicit null in the input
                // yields null.
                1 -> c01 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c01)
                2 -> c02 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c02)
                3 -> c03 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c03)
                4 -> c04 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c04)
                5 -> c05 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c05)
                6 -> c06 = dec.decodeBooleanElement(descriptor, i)
                7 -> c07 = dec.decodeBooleanElement(descriptor, i)
                8 -> c08 = dec.decodeIntElement(descriptor, i)
                9 -> c09 = dec.decodeBooleanElement(descriptor, i)
                10 -> c10 = dec.decodeBooleanElement(descriptor, i)
                11 -> c11 = dec.decodeNullableSerializableElement(descriptor, i, Boolean.serializer(), c11)
                // AvatarKmpSerializer is passed without .nullable because
                // decodeNullableSerializableElement handles the null marker itself before
                // delegating.
                12 -> c12 = dec.decodeNullableSerializableElement(descriptor, i, AvatarKmpSerializer, c12)
                13 -> c13 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c13)
                14 -> c14 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c14)
                15 -> c15 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c15)
                16 -> c16 = dec.decodeBooleanElement(descriptor, i)
                // Decoded through the non-null path, matching the plain LinksKmpSerializer entry
                // at index 17 of childSerializers. The same applies to roles and features below.
                17 -> c17 = dec.decodeSerializableElement(descriptor, i, LinksKmpSerializer, c17)
                18 -> c18 = dec.decodeBooleanElement(descriptor, i)
                19 -> c19 = dec.decodeBooleanElement(descriptor, i)
                // The cast to KSerializer<List<String>> is unchecked. It holds only if
                // lazyChildSerializers keeps a list-of-strings serializer at position 20; the same
                // applies to 22 and 50.
                20 -> c20 = dec.decodeSerializableElement(descriptor, i, cs[20].value as KSerializer<List<String>>, c20)
                21 -> c21 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c21)
                22 -> c22 = dec.decodeSerializableElement(descriptor, i, cs[22].value as KSerializer<List<String>>, c22)
                23 -> c23 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c23)
                24 -> c24 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c24)
                25 -> c25 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c25)
                26 -> c26 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c26)
                27 -> c27 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c27)
                28 -> c28 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c28)
                // The only String element read with decodeStringElement, matching the non-nullable
                // String.serializer() at index 29 in childSerializers.
                29 -> c29 = dec.decodeStringElement(descriptor, i)
                30 -> c30 = dec.decodeBooleanElement(descriptor, i)
                31 -> c31 = dec.decodeBooleanElement(descriptor, i)
                32 -> c32 = dec.decodeBooleanElement(descriptor, i)
                33 -> c33 = dec.decodeBooleanElement(descriptor, i)
                34 -> c34 = dec.decodeBooleanElement(descriptor, i)
                // InstantIso8601Serializer reads these six elements (35 to 40) as ISO-8601
                // strings, so a format must supply them as text.
                35 -> c35 = dec.decodeNullableSerializableElement(descriptor, i, kotlinx.datetime.serializers.InstantIso8601Serializer, c35)
                36 -> c36 = dec.decodeNullableSerializableElement(descriptor, i, kotlinx.datetime.serializers.InstantIso8601Serializer, c36)
                37 -> c37 = dec.decodeNullableSerializableElement(descriptor, i, kotlinx.datetime.serializers.InstantIso8601Serializer, c37)
                38 -> c38 = dec.decodeNullableSerializableElement(descriptor, i, kotlinx.datetime.serializers.InstantIso8601Serializer, c38)
                39 -> c39 = dec.decodeNullableSerializableElement(descriptor, i, kotlinx.datetime.serializers.InstantIso8601Serializer, c39)
                40 -> c40 = dec.decodeNullableSerializableElement(descriptor, i, kotlinx.datetime.serializers.InstantIso8601Serializer, c40)
                41 -> c41 = dec.decodeBooleanElement(descriptor, i)
                42 -> c42 = dec.decodeNullableSerializableElement(descriptor, i, Boolean.serializer(), c42)
                43 -> c43 = dec.decodeNullableSerializableElement(descriptor, i, String.serializer(), c43)
                44 -> c44 = dec.decodeBooleanElement(descriptor, i)
                45 -> c45 = dec.decodeBooleanElement(descriptor, i)
                // Index 46 in lazyChildSerializers must hold the SubscriptionClassificationKmp
                // serializer, because that list's positions follow the element indices.
                46 -> c46 = dec.decodeNullableSerializableElement(descriptor, i, cs[46].value as KSerializer<SubscriptionClassificationKmp>, c46)
                47 -> c47 = dec.decodeNullableSerializableElement(descriptor, i, Int.serializer(), c47)
                48 -> c48 = dec.decodeBooleanElement(descriptor, i)
                49 -> c49 = dec.decodeBooleanElement(descriptor, i)
                50 -> c50 = dec.decodeNullableSerializableElement(descriptor, i, cs[50].value as KSerializer<List<String>>, c50)
                51 -> c51 = dec.decodeBooleanElement(descriptor, i)
                52 -> c52 = dec.decodeNullableSerializableElement(descriptor, i, ConsumerSubscriptionKmpSerializer, c52)
                53 -> c53 = dec.decodeBooleanElement(descriptor, i)
                54 -> c54 = dec.decodeBooleanElement(descriptor, i)
                55 -> c55 = dec.decodeNullableSerializableElement(descriptor, i, Boolean.serializer(), c55)
                56 -> c56 = dec.decodeBooleanElement(descriptor, i)
                57 -> c57 = dec.decodeBooleanElement(descriptor, i)
                // Index 58 is the last element. Any other index, other than DECODE_DONE, falls to
                // the following branch and ends decoding with UnknownFieldException.
                58 -> c58 = dec.decodeBooleanElement(descriptor, i)
                else -> throw UnknownFieldException(i)
            }
            // Record which elements were read so the constructor can check that all required ones are present
            if (i >= 0) {
                // Worked example: element 5 sets seen0 bit 5 (value 32), element 40 sets seen1 bit
                // 8 (value 256), and element 58 sets seen1 bit 26. The i >= 0 test keeps
                // DECODE_DONE from touching either mask.
                if (i < 32) seen0 = seen0 or (1 shl i) else seen1 = seen1 or (1 shl (i - 32))
            }
        }
        // Runs only after DECODE_DONE, so the format can finish the structure there, for example
        // by consuming a closing brace.
        dec.endStructure(descriptor)
        // The two masks come first, then the 59 values in index order. The argument order must
        // match the constructor's parameters exactly, since many neighbouring values share a type
        // and a swap would still compile.
        return UserKmp(
            seen0,
            seen1,
            c00,
            c01,
            c02,
            c03,
            c04,
            c05,
            c06,
            c07,
            c08,
            c09,
            c10,
            c11,
            c12,
            c13,
            c14,
            c15,
            c16,
            c17,
            c18,
            c19,
            c20,
            c21,
            c22,
            c23,
            c24,
            c25,
            c26,
            c27,
            c28,
            c29,
            c30,
            c31,
            c32,
            c33,
            c34,
            c35,
            c36,
            c37,
            c38,
            c39,
            c40,
            c41,
            c42,
            c43,
            c44,
            c45,
            c46,
            c47,
            c48,
            c49,
            c50,
            c51,
            c52,
            c53,
            c54,
            c55,
            c56,
            c57,
            c58,
        )
    }
    /**
     * Writes every UserKmp property as its own element in index order 0 to 58 and never omits one.
     * Nulls go through encodeNullableSerializableElement rather than being skipped. No
     * shouldEncodeElementDefault check is made, so a format's setting for dropping defaults has no
     * effect here.
     */
    override fun serialize(encoder: Encoder, value: UserKmp) {
        // Paired with the endStructure call at the end; every write in between goes through enc.
        val enc = encoder.beginStructure(descriptor)
        // Each index passed here must equal the descriptor position whose key the value belongs
        // under.
        enc.encodeIntElement(descriptor, 0, value.id)
        enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.firstName)
        enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.lastName)
        enc.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.name)
        enc.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.timeZone)
        enc.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.companyName)
        enc.encodeBooleanElement(descriptor, 6, value.hasDedicatedCoaching)
        enc.encodeBooleanElement(descriptor, 7, value.anyCoaching)
        enc.encodeIntElement(descriptor, 8, value.completedAppointmentsCount)
        enc.encodeBooleanElement(descriptor, 9, value.completedAccountCreation)
        enc.encodeBooleanElement(descriptor, 10, value.showNonLocalizedContent)
        enc.encodeNullableSerializableElement(descriptor, 11, Boolean.serializer(), value.displayGenericOnboardingIntro)
        enc.encodeNullableSerializableElement(descriptor, 12, AvatarKmpSerializer, value.avatar)
        enc.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.email)
        enc.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.confirmedAt)
        enc.encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.phone)
        enc.encodeBooleanElement(descriptor, 16, value.completedMemberOnboarding)
        // Written with the plain LinksKmpSerializer, so value.links must be a non-null LinksKmp
        // for this call to compile.
        enc.encodeSerializableElement(descriptor, 17, LinksKmpSerializer, value.links)
        enc.encodeBooleanElement(descriptor, 18, value.isSmsEnabled)
        enc.encodeBooleanElement(descriptor, 19, value.isEmailMessagesEnabled)
        // Read just before the first element that needs it, and reused for indices 22, 46 and 50.
        val cs = UserKmp.lazyChildSerializers
        // Uses the same unchecked cast as the index 20 branch of deserialize, so the written list
        // reads back through the same serializer.
        enc.encodeSerializableElement(descriptor, 20, cs[20].value as KSerializer<List<String>>, value.roles)
        enc.encodeNullableSerializableElement(descriptor, 21, String.serializer(), value.channel)
        enc.encodeSerializableElement(descriptor, 22, cs[22].value as KSerializer<List<String>>, value.features)
        enc.encodeNullableSerializableElement(descriptor, 23, String.serializer(), value.preferredContactMethod)
        enc.encodeNullableSerializableElement(descriptor, 24, String.serializer(), value.appleId)
        enc.encodeNullableSerializableElement(descriptor, 25, String.serializer(), value.skypeId)
        enc.encodeNullableSerializableElement(descriptor, 26, String.serializer(), value.webexUrl)
        enc.encodeNullableSerializableElement(descriptor, 27, String.serializer(), value.zoomId)
        enc.encodeNullableSerializableElement(descriptor, 28, String.serializer(), value.teamsUrl)
        // Written as a plain string, so helpDeskUserToken has no null form in the output.
        enc.encodeStringElement(descriptor, 29, value.helpDeskUserToken)
        enc.encodeBooleanElement(descriptor, 30, value.hasManager)
        enc.encodeBooleanElement(descriptor, 31, value.directPayer)
        // The key for index 32 is connect_active, and for 33 it is
        // connect_and_primary_coaching_active. Keys come from the descriptor, not from these
        // property names.
        enc.encodeBooleanElement(descriptor, 32, value.hasManage)
        enc.encodeBooleanElement(descriptor, 33, value.hasLeadAndManage)
        enc.encodeBooleanElement(descriptor, 34, value.subscribedDirectPayer)
        // Written as ISO-8601 strings, the same form deserialize reads for indices 35 to 40.
        enc.encodeNullableSerializableElement(descriptor, 35, kotlinx.datetime.serializers.InstantIso8601Serializer, value.subscriptionPausedUntil)
        enc.encodeNullableSerializableElement(descriptor, 36, kotlinx.datetime.serializers.InstantIso8601Serializer, value.subscriptionWillPause)
        enc.encodeNullableSerializableElement(descriptor, 37, kotlinx.datetime.serializers.InstantIso8601Serializer, value.pauseModalStartDate)
        enc.encodeNullableSerializableElement(descriptor, 38, kotlinx.datetime.serializers.InstantIso8601Serializer, value.pauseModalEndDate)
        enc.encodeNullableSerializableElement(descriptor, 39, kotlinx.datetime.serializers.InstantIso8601Serializer, value.subscriptionBillingCycleEnd)
        enc.encodeNullableSerializableElement(descriptor, 40, kotlinx.datetime.serializers.InstantIso8601Serializer, value.requestedCancellationAt)
        enc.encodeBooleanElement(descriptor, 41, value.careActive)
        enc.encodeNullableSerializableElement(descriptor, 42, Boolean.serializer(), value.alumniMode)
        enc.encodeNullableSerializableElement(descriptor, 43, String.serializer(), value.language)
        enc.encodeBooleanElement(descriptor, 44, value.allowCallRecording)
        enc.encodeBooleanElement(descriptor, 45, value.canOptToRecordCalls)
        // Same lazily built serializer and cast as the index 46 branch of deserialize.
        enc.encodeNullableSerializableElement(descriptor, 46, cs[46].value as KSerializer<SubscriptionClassificationKmp>, value.subscriptionClassification)
        enc.encodeNullableSerializableElement(descriptor, 47, Int.serializer(), value.monthlyAppointmentsRemaining)
        enc.encodeBooleanElement(descriptor, 48, value.primaryCoachingEnabled)
        enc.encodeBooleanElement(descriptor, 49, value.completedPrimaryModalitySetup)
        enc.encodeNullableSerializableElement(descriptor, 50, cs[50].value as KSerializer<List<String>>, value.disabledAnalyticsDestinations)
        enc.encodeBooleanElement(descriptor, 51, value.previouslyCompletedOnboarding)
        enc.encodeNullableSerializableElement(descriptor, 52, ConsumerSubscriptionKmpSerializer, value.consumerSubscription)
        // The property ixveTorEnabled is written under the key asynchronous_coaching_enabled.
        enc.encodeBooleanElement(descriptor, 53, value.ixveTorEnabled)
        enc.encodeBooleanElement(descriptor, 54, value.asyncCoach)
        enc.encodeNullableSerializableElement(descriptor, 55, Boolean.serializer(), value.genAiEnabled)
        enc.encodeBooleanElement(descriptor, 56, value.mobileDisabled)
        enc.encodeBooleanElement(descriptor, 57, value.consentToAIPersonalization)
        enc.encodeBooleanElement(descriptor, 58, value.lighthouseEnabled)
        // Closes the structure opened at the start, so the format can finish its output, such as a
        // closing brace.
        enc.endStructure(descriptor)
    }
}
