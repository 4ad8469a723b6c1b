// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.zenrivel.zenrivel.models

import app.serialization2.DateSerializer
import app.serialization2.UxStateSerializer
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
import kotlinx.serialization.internal.throwArrayMissingFieldException
import java.util.Date

/**
 * Reads a User element by element against its own descriptor, records which of the 61 keys arrived
 * in two Int bitmasks, rejects input that lacks a required key, and builds the User from the
 * decoded locals; writing is handed to User.serializer(). The opt-in is needed because
 * GeneratedSerializer and PluginGeneratedSerialDescriptor are internal kotlinx.serialization API.
 */
@OptIn(InternalSerializationApi::class)
object UserSerializer : GeneratedSerializer<User> {
    /**
     * The second argument of addElement is isOptional, so false marks a key the input must
     * contain, and those false entries are exactly the bits tested after the decode loop. Passing
     * this as the generated serializer makes the descriptor take each element's descriptor from
     * childSerializers() at the same index. The addElement order, the when branches in deserialize
     * and the childSerializers() array must therefore stay aligned, and 61 must equal the number
     * of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("co.zenrivel.zenrivel.models.User", this, 61).apply {
        // Each element's index is the position of its call: id is 0, first_name is 1, and so on up
        // to lighthouse_enabled at 60.
        addElement("id", true)
        addElement("first_name", true)
        addElement("last_name", true)
        addElement("name", true)
        addElement("time_zone", true)
        addElement("company_name", true)
        addElement("has_dedicated_coaching", false)
        addElement("any_coaching", false)
        addElement("completed_appointments_count", true)
        addElement("completed_account_creation", false)
        addElement("show_nonlocalized_content", false)
        addElement("display_generic_onboarding_intro", false)
        addElement("avatar", true)
        addElement("email", true)
        addElement("confirmed_at", true)
        addElement("phone", true)
        addElement("completed_member_onboarding", true)
        addElement("links", false)
        addElement("sms_enabled", true)
        addElement("email_messages_enabled", true)
        addElement("roles", true)
        addElement("channel", true)
        addElement("features", true)
        addElement("preferred_contact_method", true)
        addElement("apple_id", true)
        addElement("webex_url", true)
        addElement("zoom_id", true)
        addElement("microsoft_teams_url", true)
        addElement("helpdesk_user_token", false)
        addElement("has_manager", false)
        addElement("direct_payer", false)
        addElement("connect_active", false)
        addElement("connect_and_primary_coaching_active", false)
        addElement("subscribed_direct_payer", false)
        addElement("subscription_paused_until", true)
        addElement("subscription_will_pause", true)
        addElement("pause_modal_start_date", true)
        addElement("pause_modal_end_date", true)
        addElement("subscription_billing_cycle_end", true)
        addElement("requested_cancellation_at", true)
        addElement("care_active", true)
        addElement("ai_coaching_active", true)
        addElement("alumni_mode_enabled", true)
        addElement("language", true)
        addElement("record_free_calls", true)
        addElement("allow_call_recording", true)
        addElement("can_opt_to_record_calls", true)
        addElement("subscription_sessions_per_month_classification", true)
        addElement("monthly_appointments_remaining", true)
        // ux_state is registered as required, and so are display_generic_onboarding_intro and
        // genai_enabled, even though all three are decoded as nullable: the key has to be present,
        // but an explicit null value satisfies the requirement.
        addElement("ux_state", false)
        addElement("primary_coaching_enabled", true)
        addElement("completed_primary_modality_setup", true)
        addElement("disabled_analytics_destinations", true)
        addElement("previously_completed_onboarding", true)
        addElement("consumer_subscription", true)
        addElement("asynchronous_coaching_enabled", true)
        addElement("async_coach", true)
        addElement("genai_enabled", false)
        addElement("mobile_disabled", true)
        addElement("consent_to_ai_personalization", true)
        addElement("lighthouse_enabled", true)
    }

    /**
     * Covers the casts of childSerializers entries to List and SubscriptionClassification
     * serializers, and the casts of the decoded lists when the User is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): User {
        // Every element is read through this composite decoder, which is closed with endStructure
        // once decodeElementIndex reports DECODE_DONE.
        val input = decoder.beginStructure(descriptor)
        // Fetched once per call, before the loop, so the branches for elements 20, 22, 47 and 52
        // all index into the same array.
        val childSerializers = (User.serializer() as GeneratedSerializer<*>).childSerializers()
        // Reference-typed and nullable fields start as null. A key that never arrives leaves null
        // in place, and that null is what the constructor receives; roles and features are the
        // exceptions and become empty lists.
        var pauseModalEndDate: Date? = null
        var uxState: UxState? = null
        var disabledAnalyticsDestinations: List<*>? = null
        var consumerSubscription: ConsumerSubscription? = null
        var genaiEnabled: Boolean? = null
        var monthlyAppointmentsRemaining: Int? = null
        var subscriptionWillPause: Date? = null
        var subscriptionSessionsPerMonthClassification: User.SubscriptionClassification? = null
        var subscriptionBillingCycleEnd: Date? = null
        var requestedCancellationAt: Date? = null
        var alumniModeEnabled: Boolean? = null
        var language: String? = null
        var pauseModalStartDate: Date? = null
        var firstName: String? = null
        var lastName: String? = null
        var name: String? = null
        var timeZone: String? = null
        var companyName: String? = null
        var displayGenericOnboardingIntro: Boolean? = null
        var avatar: Avatar? = null
        var email: String? = null
        var confirmedAt: String? = null
        var phone: String? = null
        var links: User.Links? = null
        var roles: List<*>? = null
        var helpdeskUserToken: String? = null
        var subscriptionPausedUntil: Date? = null
        var channel: String? = null
        var features: List<*>? = null
        var preferredContactMethod: String? = null
        var appleId: String? = null
        var webexUrl: String? = null
        var zoomId: String? = null
        var microsoftTeamsUrl: String? = null
        // presence bits for elements 32..60
        var seen1 = 0
        // Only DECODE_DONE clears this. Every other index either stores a value or throws, so the
        // loop ends at the end of the object or on an error.
        var decoding = true
        // Primitive fields start at 0 or false, and the User receives these values when an
        // optional key is absent. For example, input without completed_appointments_count yields
        // 0, and input without sms_enabled yields false. A required primitive that is absent never
        // reaches the constructor, because the mask check throws first.
        var id = 0
        var hasDedicatedCoaching = false
        var anyCoaching = false
        var completedAppointmentsCount = 0
        var completedAccountCreation = false
        var showNonlocalizedContent = false
        var completedMemberOnboarding = false
        var smsEnabled = false
        var emailMessagesEnabled = false
        var hasManager = false
        var directPayer = false
        var connectActive = false
        var connectAndPrimaryCoachingActive = false
        var subscribedDirectPayer = false
        var careActive = false
        var aiCoachingActive = false
        var recordFreeCalls = false
        var allowCallRecording = false
        var canOptToRecordCalls = false
        var primaryCoachingEnabled = false
        var completedPrimaryModalitySetup = false
        var previouslyCompletedOnboarding = false
        var asynchronousCoachingEnabled = false
        var asyncCoach = false
        var mobileDisabled = false
        var consentToAiPersonalization = false
        var lighthouseEnabled = false
        // presence bits for elements 0..31
        var seen0 = 0
        while (decoding) {
            // decodeElementIndex maps the next key to its position in the descriptor, so the order
            // of keys in the input does not matter. Any index outside 0 to 60 falls through to the
            // else branch. If a scalar key repeats, the later value replaces the earlier one, and
            // the bit that was already set stays set.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    decoding = false
                }
                0 -> {
                    // id is optional. Without it the User gets id 0, and bit 0x1 is never part of
                    // the required mask.
                    id = input.decodeIntElement(descriptor, 0)
                    // Each branch ORs in bit (index) of seen0, that is 1 shl index; for example,
                    // company_name at index 5 sets 0x20.
                    seen0 = seen0 or 0x1
                }
                1 -> {
                    firstName = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), firstName)
                    seen0 = seen0 or 0x2
                }
                2 -> {
                    lastName = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), lastName)
                    seen0 = seen0 or 0x4
                }
                3 -> {
                    name = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), name)
                    seen0 = seen0 or 0x8
                }
                4 -> {
                    timeZone = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), timeZone)
                    seen0 = seen0 or 0x10
                }
                5 -> {
                    companyName = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), companyName)
                    seen0 = seen0 or 0x20
                }
                6 -> {
                    // This is a required plain Boolean. If the key is absent, bit 0x40 stays clear
                    // and the mask check fails, so the starting value false is never used for it.
                    hasDedicatedCoaching = input.decodeBooleanElement(descriptor, 6)
                    seen0 = seen0 or 0x40
                }
                7 -> {
                    anyCoaching = input.decodeBooleanElement(descriptor, 7)
                    seen0 = seen0 or 0x80
                }
                8 -> {
                    completedAppointmentsCount = input.decodeIntElement(descriptor, 8)
                    seen0 = seen0 or 0x100
                }
                9 -> {
                    completedAccountCreation = input.decodeBooleanElement(descriptor, 9)
                    seen0 = seen0 or 0x200
                }
                10 -> {
                    showNonlocalizedContent = input.decodeBooleanElement(descriptor, 10)
                    seen0 = seen0 or 0x400
                }
                11 -> {
                    // Required but decoded as nullable, so an explicit null still sets bit 0x800
                    // and passes the check, while an absent key fails it.
                    displayGenericOnboardingIntro = input.decodeNullableSerializableElement(descriptor, 11, Boolean.serializer(), displayGenericOnboardingIntro)
                    seen0 = seen0 or 0x800
                }
                12 -> {
                    avatar = input.decodeNullableSerializableElement(descriptor, 12, AvatarSerializer, avatar)
                    seen0 = seen0 or 0x1000
                }
                13 -> {
                    email = input.decodeNullableSerializableElement(descriptor, 13, String.serializer(), email)
                    seen0 = seen0 or 0x2000
                }
                14 -> {
                    confirmedAt = input.decodeNullableSerializableElement(descriptor, 14, String.serializer(), confirmedAt)
                    seen0 = seen0 or 0x4000
                }
                15 -> {
                    phone = input.decodeNullableSerializableElement(descriptor, 15, String.serializer(), phone)
                    seen0 = seen0 or 0x8000
                }
                16 -> {
                    completedMemberOnboarding = input.decodeBooleanElement(descriptor, 16)
                    seen0 = seen0 or 0x10000
                }
                17 -> {
                    // Decoded with the non-nullable UserLinksSerializer, so once bit 0x20000 is
                    // set the local holds a value. The links!! in the constructor call relies on
                    // this together with the required-key check.
                    links = input.decodeSerializableElement(descriptor, 17, UserLinksSerializer, links)
                    seen0 = seen0 or 0x20000
                }
                18 -> {
                    smsEnabled = input.decodeBooleanElement(descriptor, 18)
                    seen0 = seen0 or 0x40000
                }
                19 -> {
                    emailMessagesEnabled = input.decodeBooleanElement(descriptor, 19)
                    seen0 = seen0 or 0x80000
                }
                20 -> {
                    // Elements 20, 22, 47 and 52 take their serializers from (User.serializer() as GeneratedSerializer<*>).childSerializers()
                    // at the same index. The cast is unchecked, so the entry at each of those
                    // indices must really handle the stated type, or the failure surfaces later as
                    // a ClassCastException.
                    roles = input.decodeSerializableElement(descriptor, 20, childSerializers[20] as KSerializer<List<*>>, roles)
                    // Bit 0x100000 is bit 20. If roles is absent the local stays null, and the
                    // constructor call turns that null into an empty list.
                    seen0 = seen0 or 0x100000
                }
                21 -> {
                    channel = input.decodeNullableSerializableElement(descriptor, 21, String.serializer(), channel)
                    seen0 = seen0 or 0x200000
                }
                22 -> {
                    // Like roles, features is decoded as non-nullable but replaced by an empty
                    // list when the key is absent.
                    features = input.decodeSerializableElement(descriptor, 22, childSerializers[22] as KSerializer<List<*>>, features)
                    seen0 = seen0 or 0x400000
                }
                23 -> {
                    preferredContactMethod = input.decodeNullableSerializableElement(descriptor, 23, String.serializer(), preferredContactMethod)
                    seen0 = seen0 or 0x800000
                }
                24 -> {
                    appleId = input.decodeNullableSerializableElement(descriptor, 24, String.serializer(), appleId)
                    seen0 = seen0 or 0x1000000
                }
                25 -> {
                    webexUrl = input.decodeNullableSerializableElement(descriptor, 25, String.serializer(), webexUrl)
                    seen0 = seen0 or 0x2000000
                }
                26 -> {
                    zoomId = input.decodeNullableSerializableElement(descriptor, 26, String.serializer(), zoomId)
                    seen0 = seen0 or 0x4000000
                }
                27 -> {
                    microsoftTeamsUrl = input.decodeNullableSerializableElement(descriptor, 27, String.serializer(), microsoftTeamsUrl)
                    seen0 = seen0 or 0x8000000
                }
                28 -> {
                    // decodeStringElement returns a non-null String, so a present
                    // helpdesk_user_token gives helpdeskUserToken!! a value later. The key is
                    // required, so by then it has been present.
                    helpdeskUserToken = input.decodeStringElement(descriptor, 28)
                    seen0 = seen0 or 0x10000000
                }
                29 -> {
                    hasManager = input.decodeBooleanElement(descriptor, 29)
                    seen0 = seen0 or 0x20000000
                }
                30 -> {
                    directPayer = input.decodeBooleanElement(descriptor, 30)
                    seen0 = seen0 or 0x40000000
                }
                31 -> {
                    connectActive = input.decodeBooleanElement(descriptor, 31)
                    // Bit 31 is 0x80000000, which does not fit an Int literal; Int.MIN_VALUE has
                    // the same bit pattern.
                    seen0 = seen0 or Int.MIN_VALUE
                }
                32 -> {
                    connectAndPrimaryCoachingActive = input.decodeBooleanElement(descriptor, 32)
                    // From element 32 on, bits go into seen1 at index minus 32, so element 32 sets
                    // 0x1 and element 60 sets 0x10000000.
                    seen1 = seen1 or 0x1
                }
                33 -> {
                    subscribedDirectPayer = input.decodeBooleanElement(descriptor, 33)
                    seen1 = seen1 or 0x2
                }
                34 -> {
                    // An explicit null and an absent key both leave subscriptionPausedUntil null.
                    // The two cases differ only in bit 0x4, which the required mask ignores.
                    subscriptionPausedUntil = input.decodeNullableSerializableElement(descriptor, 34, DateSerializer, subscriptionPausedUntil)
                    seen1 = seen1 or 0x4
                }
                35 -> {
                    subscriptionWillPause = input.decodeNullableSerializableElement(descriptor, 35, DateSerializer, subscriptionWillPause)
                    seen1 = seen1 or 0x8
                }
                36 -> {
                    pauseModalStartDate = input.decodeNullableSerializableElement(descriptor, 36, DateSerializer, pauseModalStartDate)
                    seen1 = seen1 or 0x10
                }
                37 -> {
                    pauseModalEndDate = input.decodeNullableSerializableElement(descriptor, 37, DateSerializer, pauseModalEndDate)
                    seen1 = seen1 or 0x20
                }
                38 -> {
                    subscriptionBillingCycleEnd = input.decodeNullableSerializableElement(descriptor, 38, DateSerializer, subscriptionBillingCycleEnd)
                    seen1 = seen1 or 0x40
                }
                39 -> {
                    requestedCancellationAt = input.decodeNullableSerializableElement(descriptor, 39, DateSerializer, requestedCancellationAt)
                    seen1 = seen1 or 0x80
                }
                40 -> {
                    careActive = input.decodeBooleanElement(descriptor, 40)
                    seen1 = seen1 or 0x100
                }
                41 -> {
                    aiCoachingActive = input.decodeBooleanElement(descriptor, 41)
                    seen1 = seen1 or 0x200
                }
                42 -> {
                    // Unlike the plain Boolean flags around it, this one is nullable, so an absent
                    // key gives null rather than false.
                    alumniModeEnabled = input.decodeNullableSerializableElement(descriptor, 42, Boolean.serializer(), alumniModeEnabled)
                    seen1 = seen1 or 0x400
                }
                43 -> {
                    language = input.decodeNullableSerializableElement(descriptor, 43, String.serializer(), language)
                    seen1 = seen1 or 0x800
                }
                44 -> {
                    recordFreeCalls = input.decodeBooleanElement(descriptor, 44)
                    seen1 = seen1 or 0x1000
                }
                45 -> {
                    allowCallRecording = input.decodeBooleanElement(descriptor, 45)
                    seen1 = seen1 or 0x2000
                }
                46 -> {
                    canOptToRecordCalls = input.decodeBooleanElement(descriptor, 46)
                    seen1 = seen1 or 0x4000
                }
                47 -> {
                    // The classification may be null. Its serializer comes from
                    // (User.serializer() as GeneratedSerializer<*>).childSerializers() at index 47, the same entry childSerializers() wraps
                    // with .nullable.
                    subscriptionSessionsPerMonthClassification = input.decodeNullableSerializableElement(
                        descriptor, 47,
                        childSerializers[47] as KSerializer<User.SubscriptionClassification>,
                        subscriptionSessionsPerMonthClassification
                    )
                    seen1 = seen1 or 0x8000
                }
                48 -> {
                    // Nullable Int, so an absent or null value gives null rather than 0.
                    monthlyAppointmentsRemaining = input.decodeNullableSerializableElement(descriptor, 48, Int.serializer(), monthlyAppointmentsRemaining)
                    seen1 = seen1 or 0x10000
                }
                49 -> {
                    // Required through bit 0x20000 of seen1, yet the value itself may be null.
                    uxState = input.decodeNullableSerializableElement(descriptor, 49, UxStateSerializer, uxState)
                    seen1 = seen1 or 0x20000
                }
                50 -> {
                    primaryCoachingEnabled = input.decodeBooleanElement(descriptor, 50)
                    seen1 = seen1 or 0x40000
                }
                51 -> {
                    completedPrimaryModalitySetup = input.decodeBooleanElement(descriptor, 51)
                    seen1 = seen1 or 0x80000
                }
                52 -> {
                    // Unlike roles and features, an absent or null list here reaches the
                    // constructor as null, not as an empty list.
                    disabledAnalyticsDestinations = input.decodeNullableSerializableElement(descriptor, 52, childSerializers[52] as KSerializer<List<*>>, disabledAnalyticsDestinations)
                    seen1 = seen1 or 0x100000
                }
                53 -> {
                    previouslyCompletedOnboarding = input.decodeBooleanElement(descriptor, 53)
                    seen1 = seen1 or 0x200000
                }
                54 -> {
                    consumerSubscription = input.decodeNullableSerializableElement(descriptor, 54, ConsumerSubscription.serializer(), consumerSubscription)
                    seen1 = seen1 or 0x400000
                }
                55 -> {
                    asynchronousCoachingEnabled = input.decodeBooleanElement(descriptor, 55)
                    seen1 = seen1 or 0x800000
                }
                56 -> {
                    asyncCoach = input.decodeBooleanElement(descriptor, 56)
                    seen1 = seen1 or 0x1000000
                }
                57 -> {
                    // Required through bit 0x2000000 of seen1, but nullable, so an explicit null
                    // passes the check.
                    genaiEnabled = input.decodeNullableSerializableElement(descriptor, 57, Boolean.serializer(), genaiEnabled)
                    seen1 = seen1 or 0x2000000
                }
                58 -> {
                    mobileDisabled = input.decodeBooleanElement(descriptor, 58)
                    seen1 = seen1 or 0x4000000
                }
                59 -> {
                    consentToAiPersonalization = input.decodeBooleanElement(descriptor, 59)
                    seen1 = seen1 or 0x8000000
                }
                60 -> {
                    lighthouseEnabled = input.decodeBooleanElement(descriptor, 60)
                    // lighthouse_enabled is the last element. No branch sets bits 29 to 31 of
                    // seen1.
                    seen1 = seen1 or 0x10000000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closed before the presence check, so a missing required key is reported only after the
        // whole object has been consumed.
        input.endStructure(descriptor)
        // A key registered as required that did not arrive fails here, naming the missing keys.
        if ((seen0 and 0xF0020EC0.toInt()) != 0xF0020EC0.toInt() || (seen1 and 0x2020003) != 0x2020003) {
            // The masks list the required elements. 0xF0020EC0 covers bits 6, 7, 9, 10, 11, 17 and
            // 28 to 31 of seen0, and 0x2020003 covers bits 0, 1, 17 and 25 of seen1, which are
            // elements 32, 33, 49 and 57. The literal 0xF0020EC0 exceeds Int.MAX_VALUE and is
            // therefore a Long; toInt() keeps its bit pattern. For example, input with every key
            // except ux_state gives seen1 and 0x2020003 = 0x2000003, which is not the mask, so
            // this throws.
            throwArrayMissingFieldException(intArrayOf(seen0, seen1), intArrayOf(0xF0020EC0.toInt(), 0x2020003), descriptor)
        }
        // Arguments follow descriptor order.
        return User(id, firstName, lastName, name, timeZone, companyName, hasDedicatedCoaching, anyCoaching,
            completedAppointmentsCount, completedAccountCreation, showNonlocalizedContent, displayGenericOnboardingIntro,
            avatar, email, confirmedAt, phone, completedMemberOnboarding, links!!, smsEnabled, emailMessagesEnabled,
            roles as List<String>? ?: emptyList(), channel, features as List<String>? ?: emptyList(), preferredContactMethod,
            appleId, webexUrl, zoomId, microsoftTeamsUrl, helpdeskUserToken!!, hasManager, directPayer, connectActive, connectAndPrimaryCoachingActive,
            subscribedDirectPayer, subscriptionPausedUntil, subscriptionWillPause, pauseModalStartDate,
            pauseModalEndDate, subscriptionBillingCycleEnd, requestedCancellationAt, careActive, aiCoachingActive,
            alumniModeEnabled, language, recordFreeCalls, allowCallRecording, canOptToRecordCalls,
            subscriptionSessionsPerMonthClassification, monthlyAppointmentsRemaining, uxState, primaryCoachingEnabled,
            completedPrimaryModalitySetup, disabledAnalyticsDestinations as List<String>?, previouslyCompletedOnboarding,
            consumerSubscription, asynchronousCoachingEnabled, asyncCoach, genaiEnabled, mobileDisabled,
            consentToAiPersonalization, lighthouseEnabled)
    }

    /**
     * Entry i serializes descriptor element i, and the descriptor reads its element descriptors
     * from here. A nullable wrapper marks each element that deserialize reads with
     * decodeNullableSerializableElement. Entry 17 is the non-null UserLinksSerializer and entry 28
     * the non-null String serializer, matching how those elements are decoded.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries 20, 22, 47 and 52 are read from the same (User.serializer() as GeneratedSerializer<*>).childSerializers() array that
        // deserialize uses, so both sides agree on those element types.
        val childSerializers = (User.serializer() as GeneratedSerializer<*>).childSerializers()
        // Held in locals so that each serializer is looked up once per call and reused across its
        // entries.
        val intSerializer = Int.serializer()
        val stringSerializer = String.serializer()
        val booleanSerializer = Boolean.serializer()
        val dateSerializer = DateSerializer
        // Must hold 61 entries in addElement order. Inserting or dropping one entry shifts the
        // element descriptor of every later index.
        return arrayOf(
            intSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            booleanSerializer,
            booleanSerializer,
            intSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer.nullable,
            AvatarSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            booleanSerializer,
            UserLinksSerializer,
            booleanSerializer,
            booleanSerializer,
            childSerializers[20] as KSerializer<*>,
            stringSerializer.nullable,
            childSerializers[22] as KSerializer<*>,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            dateSerializer.nullable,
            dateSerializer.nullable,
            dateSerializer.nullable,
            dateSerializer.nullable,
            dateSerializer.nullable,
            dateSerializer.nullable,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer.nullable,
            stringSerializer.nullable,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            (childSerializers[47] as KSerializer<User.SubscriptionClassification>).nullable,
            intSerializer.nullable,
            UxStateSerializer.nullable,
            booleanSerializer,
            booleanSerializer,
            (childSerializers[52] as KSerializer<List<*>>).nullable,
            booleanSerializer,
            ConsumerSubscription.serializer().nullable,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer.nullable,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer
        )
    }

    /**
     * Writing goes through User.serializer() and its own descriptor, so the names and optional
     * flags registered in this object's descriptor affect reading only.
     */
    override fun serialize(encoder: Encoder, value: User) {
        // The plugin-generated serializer writes the same elements.
        User.serializer().serialize(encoder, value)
    }
}
