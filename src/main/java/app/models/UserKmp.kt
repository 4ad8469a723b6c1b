/*
 * Data class that decodes a user's profile, contact, coaching, subscription and feature-flag
 * fields from a snake_case JSON object through the generated kotlinx.serialization serializer. The
 * @SerialName annotations bind each Kotlin property to its JSON key. Timestamps typed as Instant
 * are parsed as ISO-8601 strings. confirmedAt is the exception: it stays a raw String. The nested
 * avatar, links, subscription and classification objects are decoded by the serializers of their
 * own types. No property has a default, so under default Json settings every key must be present
 * in the payload.
 */
package app.models

import co.zenrivel.zenrivel.shared.models.SubscriptionClassificationKmp
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Several property names do not match their keys, for example hasManage from connect_active,
 * hasLeadAndManage from connect_and_primary_coaching_active, ixveTorEnabled from
 * asynchronous_coaching_enabled and teamsUrl from microsoft_teams_url, so match server fields by
 * the SerialName value and not by the property name. Renaming a property here is safe for JSON as
 * long as its SerialName stays the same. Changing a SerialName breaks decoding of existing
 * payloads. Nullable properties accept an explicit JSON null. A null for a non-nullable one, such
 * as id, helpDeskUserToken or the Boolean flags, makes decoding throw. So does a missing key,
 * unless the Json instance is configured to allow it.
 */
@Serializable
data class UserKmp(
    val id: Int,
    @SerialName("first_name")
    val firstName: String?,
    @SerialName("last_name")
    val lastName: String?,
    val name: String?,
    @SerialName("time_zone")
    val timeZone: String?,
    @SerialName("company_name")
    val companyName: String?,
    @SerialName("has_dedicated_coaching")
    val hasDedicatedCoaching: Boolean,
    @SerialName("any_coaching")
    val anyCoaching: Boolean,
    @SerialName("completed_appointments_count")
    val completedAppointmentsCount: Int,
    @SerialName("completed_account_creation")
    val completedAccountCreation: Boolean,
    @SerialName("show_nonlocalized_content")
    val showNonLocalizedContent: Boolean,
    @SerialName("display_generic_onboarding_intro")
    val displayGenericOnboardingIntro: Boolean?,
    val avatar: AvatarKmp?,
    val email: String?,
    @SerialName("confirmed_at")
    val confirmedAt: String?,
    val phone: String?,
    @SerialName("completed_member_onboarding")
    val completedMemberOnboarding: Boolean,
    val links: LinksKmp,
    @SerialName("sms_enabled")
    val isSmsEnabled: Boolean,
    @SerialName("email_messages_enabled")
    val isEmailMessagesEnabled: Boolean,
    val roles: List<String>,
    val channel: String?,
    val features: List<String>,
    @SerialName("preferred_contact_method")
    val preferredContactMethod: String?,
    @SerialName("apple_id")
    val appleId: String?,
    @SerialName("skype_id")
    val skypeId: String?,
    @SerialName("webex_url")
    val webexUrl: String?,
    @SerialName("zoom_id")
    val zoomId: String?,
    @SerialName("microsoft_teams_url")
    val teamsUrl: String?,
    @SerialName("helpdesk_user_token")
    val helpDeskUserToken: String,
    @SerialName("has_manager")
    val hasManager: Boolean,
    @SerialName("direct_payer")
    val directPayer: Boolean,
    @SerialName("connect_active")
    val hasManage: Boolean,
    @SerialName("connect_and_primary_coaching_active")
    val hasLeadAndManage: Boolean,
    @SerialName("subscribed_direct_payer")
    val subscribedDirectPayer: Boolean,
    @SerialName("subscription_paused_until")
    val subscriptionPausedUntil: Instant?,
    @SerialName("subscription_will_pause")
    val subscriptionWillPause: Instant?,
    @SerialName("pause_modal_start_date")
    val pauseModalStartDate: Instant?,
    @SerialName("pause_modal_end_date")
    val pauseModalEndDate: Instant?,
    @SerialName("subscription_billing_cycle_end")
    val subscriptionBillingCycleEnd: Instant?,
    @SerialName("requested_cancellation_at")
    val requestedCancellationAt: Instant?,
    @SerialName("care_active")
    val careActive: Boolean,
    @SerialName("alumni_mode_enabled")
    val alumniMode: Boolean?,
    val language: String?,
    @SerialName("allow_call_recording")
    val allowCallRecording: Boolean,
    @SerialName("can_opt_to_record_calls")
    val canOptToRecordCalls: Boolean,
    @SerialName("subscription_sessions_per_month_classification")
    val subscriptionClassification: SubscriptionClassificationKmp?,
    @SerialName("monthly_appointments_remaining")
    val monthlyAppointmentsRemaining: Int?,
    @SerialName("primary_coaching_enabled")
    val primaryCoachingEnabled: Boolean,
    @SerialName("completed_primary_modality_setup")
    val completedPrimaryModalitySetup: Boolean,
    @SerialName("disabled_analytics_destinations")
    val _disabledAnalyticsDestinations: List<String>?,
    @SerialName("previously_completed_onboarding")
    val previouslyCompletedOnboarding: Boolean,
    @SerialName("consumer_subscription")
    val consumerSubscription: ConsumerSubscriptionKmp?,
    @SerialName("asynchronous_coaching_enabled")
    val ixveTorEnabled: Boolean,
    @SerialName("async_coach")
    val asyncCoach: Boolean,
    @SerialName("genai_enabled")
    val genAiEnabled: Boolean?,
    @SerialName("mobile_disabled")
    val mobileDisabled: Boolean,
    @SerialName("consent_to_ai_personalization")
    val consentToAIPersonalization: Boolean,
    @SerialName("lighthouse_enabled")
    val lighthouseEnabled: Boolean,
)
