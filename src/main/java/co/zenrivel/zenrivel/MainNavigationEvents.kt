package co.zenrivel.zenrivel

/*
 * The main screen's events: session-hub states shown in the nudge bar, and the destinations
 * MainFragment.navigate opens.
 */

/** The session hub shows nothing. */
data object SessionHubHidden : NavigationEvent

/** A subscriber with no next session is asked to schedule one. */
data object SessionHubSchedule : NavigationEvent

/** A limited plan with no sessions left this month. */
data object SessionHubNoSessionsRemaining : NavigationEvent

/** The next session has started and can be joined in the app. */
data object SessionHubJoinNow : NavigationEvent

/** The next session has started, outside the app. */
data object SessionHubStartingNow : NavigationEvent

/** Asks the user to confirm a workshop launch kept as the pending launch. */
data object WorkshopJoinDialogEvent : NavigationEvent

/** Records a message for a conversation; without one the create sheet opens first. */
data class LaunchIxveTorRecording(val conversationId: Long?) : NavigationEvent

/** Coach selection from a recommendation set, or from the user's own recommendations. */
data class LaunchCoachSelection(val recommendationSetId: Int?) : NavigationEvent

data class LaunchSetupUrl(val setupUrl: String) : NavigationEvent

data object LaunchLighthouseMessages : NavigationEvent

data object LaunchOnDemandCoaching : NavigationEvent

data object LaunchPmFitMicroAssessment : NavigationEvent

data object LaunchWorkshopPostSessionAssessment : NavigationEvent

data object LaunchGoals : NavigationEvent

data object LaunchFullScreenWebView : NavigationEvent

/** The member's subscription: the plan and the plans on offer. */
data object LaunchSubscription : NavigationEvent

data object LaunchCoachRole : NavigationEvent

data object LaunchCoachingPlanPage : NavigationEvent

data object LaunchCareOnboarding : NavigationEvent

data object LaunchAccountCreation : NavigationEvent

data object LaunchWpa : NavigationEvent

data object LaunchOneOnOneCoaching : NavigationEvent

data object LaunchCoachingPlanEmpty : NavigationEvent

data object LaunchNotificationPermission : NavigationEvent

data object LaunchNotificationPermissionRequest : NavigationEvent

data object LaunchCoachingTypeSelection : NavigationEvent

data object LaunchInsightsPage : NavigationEvent

data object LaunchComingSoon : NavigationEvent

data object LaunchSessionPreparationChat : NavigationEvent

data object LaunchManageFtuxLinks : NavigationEvent
