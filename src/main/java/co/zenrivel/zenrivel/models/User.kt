/*
 * The member arrives from JSON through Gson (@SerializedName) or kotlinx (@SerialName). Under
 * kotlinx, each constructor parameter without a default must be present in the JSON, even when it
 * is nullable, as displayGenericOnboardingIntro, uxState and genAiEnabled are. Some property names
 * differ from their keys: hasManage reads connect_active, hasLeadAndManage reads
 * connect_and_primary_coaching_active, ixveTorEnabled reads asynchronous_coaching_enabled, and
 * teamsUrl reads microsoft_teams_url. Search by key when tracing a field. The member-level helpers
 * are getters with no backing field, so they are never serialized. showNonLocalizedContent returns
 * true when the flag is set, the language is null, or the language starts with lowercase "en". For
 * example, "en-GB" gives true, while "fr" gives true only when the flag is set.
 */
package co.zenrivel.zenrivel.models

import app.features.FeatureProvider
import app.serialization2.DateSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The signed-in member as `/users/me` returns it. Constructor order is the element order of
 * [UserSerializer]; keys without a default are required there.
 */
@Serializable
data class User(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("first_name") @SerialName("first_name") val firstName: String? = null,
    @SerializedName("last_name") @SerialName("last_name") val lastName: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("time_zone") @SerialName("time_zone") val timeZone: String? = null,
    @SerializedName("company_name") @SerialName("company_name") val companyName: String? = null,
    @SerializedName("has_dedicated_coaching") @SerialName("has_dedicated_coaching") val hasDedicatedCoaching: Boolean,
    @SerializedName("any_coaching") @SerialName("any_coaching") val anyCoaching: Boolean,
    @SerializedName("completed_appointments_count") @SerialName("completed_appointments_count") val completedAppointmentsCount: Int = 0,
    @SerializedName("completed_account_creation") @SerialName("completed_account_creation") val completedAccountCreation: Boolean,
    @SerializedName("show_nonlocalized_content") @SerialName("show_nonlocalized_content") val showNonLocalizedContent: Boolean,
    @SerializedName("display_generic_onboarding_intro") @SerialName("display_generic_onboarding_intro") val displayGenericOnboardingIntro: Boolean?,
    @SerializedName("avatar") val avatar: Avatar? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("confirmed_at") @SerialName("confirmed_at") val confirmedAt: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("completed_member_onboarding") @SerialName("completed_member_onboarding") val completedMemberOnboarding: Boolean = false,
    @SerializedName("links") val links: Links,
    @SerializedName("sms_enabled") @SerialName("sms_enabled") val isSmsEnabled: Boolean = false,
    @SerializedName("email_messages_enabled") @SerialName("email_messages_enabled") val isEmailMessagesEnabled: Boolean = false,
    @SerializedName("roles") val roles: List<String> = emptyList(),
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("features") val features: List<String> = emptyList(),
    @SerializedName("preferred_contact_method") @SerialName("preferred_contact_method") val preferredContactMethod: String? = null,
    @SerializedName("apple_id") @SerialName("apple_id") val appleId: String? = null,
    @SerializedName("webex_url") @SerialName("webex_url") val webexUrl: String? = null,
    @SerializedName("zoom_id") @SerialName("zoom_id") val zoomId: String? = null,
    @SerializedName("microsoft_teams_url") @SerialName("microsoft_teams_url") val teamsUrl: String? = null,
    @SerializedName("helpdesk_user_token") @SerialName("helpdesk_user_token") val helpDeskUserToken: String,
    @SerializedName("has_manager") @SerialName("has_manager") val hasManager: Boolean,
    @SerializedName("direct_payer") @SerialName("direct_payer") val directPayer: Boolean,
    @SerializedName("connect_active") @SerialName("connect_active") val hasManage: Boolean,
    @SerializedName("connect_and_primary_coaching_active") @SerialName("connect_and_primary_coaching_active") val hasLeadAndManage: Boolean,
    @SerializedName("subscribed_direct_payer") @SerialName("subscribed_direct_payer") val subscribedDirectPayer: Boolean,
    @SerializedName("subscription_paused_until") @SerialName("subscription_paused_until") @Serializable(with = DateSerializer::class) val subscriptionPausedUntil: Date? = null,
    @SerializedName("subscription_will_pause") @SerialName("subscription_will_pause") @Serializable(with = DateSerializer::class) val subscriptionWillPause: Date? = null,
    @SerializedName("pause_modal_start_date") @SerialName("pause_modal_start_date") @Serializable(with = DateSerializer::class) val pauseModalStartDate: Date? = null,
    @SerializedName("pause_modal_end_date") @SerialName("pause_modal_end_date") @Serializable(with = DateSerializer::class) val pauseModalEndDate: Date? = null,
    @SerializedName("subscription_billing_cycle_end") @SerialName("subscription_billing_cycle_end") @Serializable(with = DateSerializer::class) val subscriptionBillingCycleEnd: Date? = null,
    @SerializedName("requested_cancellation_at") @SerialName("requested_cancellation_at") @Serializable(with = DateSerializer::class) val requestedCancellationAt: Date? = null,
    @SerializedName("care_active") @SerialName("care_active") val careActive: Boolean = false,
    @SerializedName("ai_coaching_active") @SerialName("ai_coaching_active") val aiCoachingActive: Boolean = false,
    @SerializedName("alumni_mode_enabled") @SerialName("alumni_mode_enabled") val alumniMode: Boolean? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("record_free_calls") @SerialName("record_free_calls") val recordFreeCalls: Boolean = false,
    @SerializedName("allow_call_recording") @SerialName("allow_call_recording") val allowCallRecording: Boolean = false,
    @SerializedName("can_opt_to_record_calls") @SerialName("can_opt_to_record_calls") val canOptToRecordCalls: Boolean = false,
    @SerializedName("subscription_sessions_per_month_classification") @SerialName("subscription_sessions_per_month_classification") val subscriptionSessionsPerMonthClassification: SubscriptionClassification? = null,
    @SerializedName("monthly_appointments_remaining") @SerialName("monthly_appointments_remaining") val monthlyAppointmentsRemaining: Int? = null,
    @SerializedName("ux_state") @SerialName("ux_state") val uxState: UxState?,
    @SerializedName("primary_coaching_enabled") @SerialName("primary_coaching_enabled") val primaryCoachingEnabled: Boolean = false,
    @SerializedName("completed_primary_modality_setup") @SerialName("completed_primary_modality_setup") val completedPrimaryModalitySetup: Boolean = false,
    @SerializedName("disabled_analytics_destinations") @SerialName("disabled_analytics_destinations") val _disabledAnalyticsDestinations: List<String>? = null,
    @SerializedName("previously_completed_onboarding") @SerialName("previously_completed_onboarding") val previouslyCompletedOnboarding: Boolean = false,
    @SerializedName("consumer_subscription") @SerialName("consumer_subscription") val consumerSubscription: ConsumerSubscription? = null,
    @SerializedName("asynchronous_coaching_enabled") @SerialName("asynchronous_coaching_enabled") val ixveTorEnabled: Boolean = false,
    @SerializedName("async_coach") @SerialName("async_coach") val asyncCoach: Boolean = false,
    @SerializedName("genai_enabled") @SerialName("genai_enabled") val genAiEnabled: Boolean?,
    @SerializedName("mobile_disabled") @SerialName("mobile_disabled") val mobileDisabled: Boolean = false,
    @SerializedName("consent_to_ai_personalization") @SerialName("consent_to_ai_personalization") val consentToAIPersonalization: Boolean = false,
    @SerializedName("lighthouse_enabled") @SerialName("lighthouse_enabled") val lighthouseEnabled: Boolean = false
) : java.io.Serializable {

    // The backing list is nullable and defaults to null. Here a missing key, an explicit null and
    // an empty list all come out as the same empty list, so callers can iterate it without a null
    // check and cannot tell those three cases apart.
    val disabledAnalyticsDestinations: List<String>
        get() = _disabledAnalyticsDestinations ?: emptyList()

    /** A member of the care product. */
    val isCareUser: Boolean
        get() = careActive

    /** A member of primary (lead) coaching. */
    val isLeadUser: Boolean
        get() = primaryCoachingEnabled

    // This holds only when care is active and primary coaching is not. For example,
    // careActive=true with primaryCoachingEnabled=false gives true, and both true gives false.
    // isCareUser and isLeadUser above just return one of these two flags each.
    val isCareWithoutPrimaryCoaching: Boolean
        get() = careActive && !primaryCoachingEnabled

    // The check is an exact, case-sensitive match within roles. "Coach" or "coach_admin" do not
    // count. When the roles key is missing under kotlinx, the emptyList default applies and the
    // result is false.
    val isCoach: Boolean
        get() = roles.contains("coach")

    // The classification is returned as stored. It is null when the
    // subscription_sessions_per_month_classification key was absent or null.
    fun getSubscriptionClassification(): SubscriptionClassification? = subscriptionSessionsPerMonthClassification

    /** Content in other languages is shown when the member asked for it or reads English. */
    fun showNonLocalizedContent(featureProvider: FeatureProvider): Boolean =
        showNonLocalizedContent || language == null || language.startsWith("en")

    // The wire strings are lowercase and differ from the constant names, so each constant needs
    // its own mapping for each parser.
    @Serializable
    enum class SubscriptionClassification {
        // Gson reads @SerializedName and kotlinx reads @SerialName on an enum constant, so a
        // constant added here needs both annotations to parse under both libraries.
        @SerializedName("unlimited") @SerialName("unlimited") UNLIMITED,
        @SerializedName("limited") @SerialName("limited") LIMITED,
        @SerializedName("unsubscribed") @SerialName("unsubscribed") UNSUBSCRIBED
    }

    // Five links are ReqLink with no default: organization, session_options, saved_resources,
    // milestones and account_creation_url. Under kotlinx, a user JSON missing any of them fails to
    // decode. Every other link is a nullable Link that defaults to null. Like User, this class
    // implements java.io.Serializable.
    @Serializable
    data class Links(
        @SerializedName("self") val self: Link? = null,
        @SerializedName("conversation") val conversation: Link? = null,
        @SerializedName("upcoming_appointments") @SerialName("upcoming_appointments") val upcomingAppointments: Link? = null,
        @SerializedName("activities") val activities: Link? = null,
        @SerializedName("favorite_activities") @SerialName("favorite_activities") val favoriteActivities: Link? = null,
        @SerializedName("assessments") val assessments: Link? = null,
        @SerializedName("track_assignments") @SerialName("track_assignments") val trackAssignments: Link? = null,
        @SerializedName("coach_recommendations") @SerialName("coach_recommendations") val coachRecommendations: Link? = null,
        @SerializedName("specialist_verticals") @SerialName("specialist_verticals") val specialistVerticals: Link? = null,
        @SerializedName("organization") val organization: ReqLink,
        @SerializedName("session_options") @SerialName("session_options") val sessionOptions: ReqLink,
        @SerializedName("saved_resources") @SerialName("saved_resources") val savedResources: ReqLink,
        @SerializedName("milestones") val milestones: ReqLink,
        @SerializedName("member_profile") @SerialName("member_profile") val memberProfile: Link? = null,
        @SerializedName("care_profile") @SerialName("care_profile") val careProfile: Link? = null,
        @SerializedName("account_creation_url") @SerialName("account_creation_url") val accountCreationUrl: ReqLink,
        @SerializedName("exit_survey_url") @SerialName("exit_survey_url") val exitSurveyUrl: Link? = null,
        @SerializedName("customer_portal") @SerialName("customer_portal") val customerPortal: Link? = null,
        @SerializedName("current_consumer_product_price") @SerialName("current_consumer_product_price") val currentConsumerProductPrice: Link? = null,
        @SerializedName("pause_subscription") @SerialName("pause_subscription") val pauseSubscription: Link? = null,
        @SerializedName("growth_map") @SerialName("growth_map") val growthMapUrl: Link? = null,
        @SerializedName("consumer_profile") @SerialName("consumer_profile") val consumerProfile: Link? = null
    ) : java.io.Serializable
}
