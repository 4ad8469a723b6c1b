/*
 * Defines the fixed set of navigation destinations the app can be asked to open, each one a
 * subtype of a Serializable sealed class. Destinations that carry no data are data objects, and
 * those that need identifiers, URLs, flags or parameter maps are data classes whose equality
 * compares the class and every field. Because the hierarchy is sealed, a `when` expression over
 * NavigationPath must cover every subtype, so adding a destination here requires updating any such
 * match.
 */
package co.zenrivel.zenrivel.navigation

import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.manage.ManageItem
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.session.SessionAction
import java.io.Serializable

/**
 * Every subtype is declared inside this body, so the set of destinations is closed at compile
 * time, and any instance can pass through Java serialization as a NavigationPath.
 */
sealed class NavigationPath : Serializable {

    /**
     * Navigate to AI coaching conversation view
     *
     * @property conversationId optional ID of an existing conversation; null if none is given
     */
    data class AICoachingPath(
        val conversationId: String? = null
    ) : NavigationPath()

    /**
     * Navigate to Lighthouse conversation view
     */
    data class LighthouseConversationView(
        val conversationId: String
    ) : NavigationPath()

    /**
     * A data object's equals treats any instance of its type as equal and its toString is its
     * plain name, so comparing or logging these destinations does not depend on object identity.
     */
    data object AccountCreation : NavigationPath()

    data object PrimaryCoachRematchPath : NavigationPath()

    /**
     * @param coachId: The ID of the coach to show messages for
     */
    data class MessagesPath(val coachId: Int) : NavigationPath()

    /**
     * Navigate to AI coaching with seeding messages
     *
     * @property behavior Optional coaching behavior
     * @property initialUserMessage Optional initial user message
     * @property initialSystemMessage Optional initial system message
     */
    data class AICoachingWithSeeding(
        val behavior: String? = null,
        val initialUserMessage: String? = null,
        val initialSystemMessage: String? = null
    ) : NavigationPath()

    /**
     * Carries the chosen option's id, whereas CoachingTypesViewPath below carries none, so the two
     * never compare equal.
     */
    data class CoachingTypeViewPath(
        val sessionOptionId: String,
    ) : NavigationPath()

    data object CoachingTypesViewPath : NavigationPath()

    /**
     * Navigate to session detail view with the given [sessionAction]
     *
     * @param appointmentId the appointment to show details for
     * @param sessionAction the session action to perform
     * @param additionalParams any additional parameters for the session action
     */
    data class SessionDetailViewAction(
        val appointmentId: Int,
        val sessionAction: SessionAction,
        val additionalParams: Map<String, String>,
    ) : NavigationPath()

    data object ViewFocusAreas : NavigationPath()

    data object ViewActivities : NavigationPath()

    data class ResourceViewPath(val resourceId: Int) : NavigationPath()

    data class ActivityPath(val activityId: Int) : NavigationPath()

    data class WebViewRedirect(val url: String) : NavigationPath()

    /**
     * Equality includes the map contents, so two assessment paths with the same name but different
     * parameters are different destinations.
     */
    data class AssessmentViewPath(
        val assessmentName: String,
        val additionalParams: Map<String, String>
    ) : NavigationPath()

    data object OnboardingSubscriptionViewPath : NavigationPath()

    data object OnboardingPath : NavigationPath()

    data object OnboardingCoachSelectionView : NavigationPath()

    data class OnboardingCoachProfileView(val coachId: Int) : NavigationPath()

    data object SessionPrepView : NavigationPath()

    data object ManageAllPlansView : NavigationPath()

    /**
     * Both ids default to null, so ManagePlanItemView() with no arguments is valid and equals any
     * other instance built with both ids null.
     */
    data class ManagePlanItemView(
        val connectPlanId: Long? = null,
        val connectPlanItemId: Long? = null
    ) : NavigationPath()

    data class MeInsightsViewPath(
        val tab: ManageItem? = null
    ) : NavigationPath()

    /**
     * Holds only the appointment id; a SessionDetailViewAction with the same id is still unequal
     * because the class differs.
     */
    data class SessionDetailViewPath(val appointmentId: Int) : NavigationPath()

    data object SubscriptionViewPath : NavigationPath()

    data object SessionInsightsSettingsView : NavigationPath()

    data class AICoachingExperience(val storyId: String) : NavigationPath()

    data object WorkshopsRegistrationPath : NavigationPath()

    data class CoachingCircleCohortRegistrationPath(val seriesId: Int) : NavigationPath()

    data object WorkshopPostSessionAssessmentPath : NavigationPath()

    data object CoachingCirclesRegistrationPath : NavigationPath()

    data class CoachingCircleSeriesDetails(val seriesId: Int) : NavigationPath()

    data class CoachSelectionPath(val coachingRecommendationSet: Int? = null) : NavigationPath()

    /**
     * Because of the default, CoachMatchPath() and CoachMatchPath(false) are equal.
     */
    data class CoachMatchPath(val isCare: Boolean = false) : NavigationPath()

    data class ExternalWebBrowserPath(val url: String) : NavigationPath()

    data object Home : NavigationPath()

    data object ExplorePath : NavigationPath()

    data object CoachingPlanPath : NavigationPath()

    data object ViewStoryCoaching : NavigationPath()

    data class JoinVideoChatSession(val appointmentId: Int) : NavigationPath()

    data class ConversationMessagesPath(val conversationId: Int) : NavigationPath()

    data class ViewStoryCoachingDetails(val storyCoachingId: Int) : NavigationPath()

    /**
     * Unlike ResourceViewPath, the resource id is optional here and the url is required.
     */
    data class ResourceWebViewPath(
        val url: String,
        val resourceId: Int? = null
    ) : NavigationPath()

    data object ChallengeNavigatorPath : NavigationPath()

    data class UserConfirmation(val confirmationToken: String) : NavigationPath()

    data object CoachingMessagesPath : NavigationPath()

    /**
     * coachId is nullable but has no default, so callers must pass it explicitly, even when it is
     * null.
     */
    data class ScheduleWithExistingCoach(
        val coachId: Int?,
        val coachRole: Role,
    ) : NavigationPath()

    data object ScheduleWithOnDemand : NavigationPath()

    data object ScheduleWithExtendedNetwork : NavigationPath()

    data class ScheduleWithExtendedNetworkVertical(
        val verticalId: Int
    ) : NavigationPath()

    /**
     * source defaults to null, so it takes part in equality only when it is set.
     */
    data class GroupCoachingSessionJoinPath(
        val cohortId: Int,
        val source: String? = null
    ) : NavigationPath()

    data class ReportView(val reportId: Int) : NavigationPath()

    data class AICoachingAssessmentLaunch(val assessmentType: String) : NavigationPath()

    data object CareOnboarding : NavigationPath()

    data object SessionsListPath : NavigationPath()

    data class ViewIxveTorConversation(
        val conversationId: Long
    ) : NavigationPath()

    /**
     * This has the same fields as ViewIxveTorXrays, but the two never compare equal because
     * data class equals also checks the class.
     */
    data class ViewIxveTorMessage(
        val conversationId: Long,
        val messageId: Long,
        val source: ArtifactSource
    ) : NavigationPath()

    /**
     * The conversation id is nullable with no default, so callers must pass null explicitly when
     * there is no conversation.
     */
    data class ViewIxveTorMessageCreationFlow(
        val conversationId: Long?
    ) : NavigationPath()

    data class ViewIxveTorXrays(
        val conversationId: Long,
        val messageId: Long,
        val source: ArtifactSource
    ) : NavigationPath()

    data class AssessmentUrlViewPath(val assessmentUrl: String) : NavigationPath()

    data object IxveTorHistory : NavigationPath()
}
