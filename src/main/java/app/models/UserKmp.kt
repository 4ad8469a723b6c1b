package app.models

import co.zenrivel.zenrivel.shared.models.SubscriptionClassificationKmp
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key, nullable ones included, must be present when decoding
 * unless the format is set to treat absent keys as null. The Instant fields parse ISO-8601 text
 * and reject other formats, while confirmedAt stays an unparsed string. Data-class equality
 * compares every property, lists included.
 */
@Serializable
data class UserKmp(
    val id: Int,
    val firstName: String?,
    val lastName: String?,
    val name: String?,
    val timeZone: String?,
    val companyName: String?,
    val hasDedicatedCoaching: Boolean,
    val anyCoaching: Boolean,
    val completedAppointmentsCount: Int,
    val completedAccountCreation: Boolean,
    val showNonLocalizedContent: Boolean,
    val displayGenericOnboardingIntro: Boolean?,
    val avatar: AvatarKmp?,
    val email: String?,
    val confirmedAt: String?,
    val phone: String?,
    val completedMemberOnboarding: Boolean,
    val links: LinksKmp,
    val isSmsEnabled: Boolean,
    val isEmailMessagesEnabled: Boolean,
    val roles: List<String>,
    val channel: String?,
    val features: List<String>,
    val preferredContactMethod: String?,
    val appleId: String?,
    val skypeId: String?,
    val webexUrl: String?,
    val zoomId: String?,
    val teamsUrl: String?,
    val helpDeskUserToken: String,
    val hasManager: Boolean,
    val directPayer: Boolean,
    val hasManage: Boolean,
    val hasLeadAndManage: Boolean,
    val subscribedDirectPayer: Boolean,
    val subscriptionPausedUntil: Instant?,
    val subscriptionWillPause: Instant?,
    val pauseModalStartDate: Instant?,
    val pauseModalEndDate: Instant?,
    val subscriptionBillingCycleEnd: Instant?,
    val requestedCancellationAt: Instant?,
    val careActive: Boolean,
    val alumniMode: Boolean?,
    val language: String?,
    val allowCallRecording: Boolean,
    val canOptToRecordCalls: Boolean,
    val subscriptionClassification: SubscriptionClassificationKmp?,
    val monthlyAppointmentsRemaining: Int?,
    val primaryCoachingEnabled: Boolean,
    val completedPrimaryModalitySetup: Boolean,
    val _disabledAnalyticsDestinations: List<String>?,
    val previouslyCompletedOnboarding: Boolean,
    val consumerSubscription: ConsumerSubscriptionKmp?,
    val ixveTorEnabled: Boolean,
    val asyncCoach: Boolean,
    val genAiEnabled: Boolean?,
    val mobileDisabled: Boolean,
    val consentToAIPersonalization: Boolean,
    val lighthouseEnabled: Boolean,
)
