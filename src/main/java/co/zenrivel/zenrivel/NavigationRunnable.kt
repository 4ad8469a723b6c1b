/*
 * Turns one NavigationPath into navigation on the shared view model, mostly by assigning a new
 * event to videoLaunchEvent.value. There is one branch per path subtype, and any other path does
 * nothing. A few branches read feature flags through a cast to FeatureGate, or build URLs from the
 * host of onErrorAction() cast to AppSettings. Some branches call selectTab before setting an
 * event, or instead of setting one. Scheduling paths can also report to the error logger or hand
 * off to scheduleController, and the runnable keeps no state between calls.
 */
package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.addSubflowParameter
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import config.AppSettings
import app.features.FeatureGate

class NavigationRunnable(
    private val viewModel: NavigationViewModel,
    private val path: NavigationPath
) : () -> Unit {

    override fun invoke(): Unit = path.let { path ->
        when (path) {
            is NavigationPath.ActivityPath ->
                viewModel.run {
                    // When the member flag is off, the home tab is selected before the activity
                    // event is set; with the flag on, the current tab is left as it is.
                    if (!(featureFlags as FeatureGate).isIxveTorMemberEnabled())
                        selectTab(TabType.HOME, null)
                    // The launch event is set in both cases, so with the flag off the tab switch
                    // and the launch both happen, in that order.
                    videoLaunchEvent.value = LaunchActivity(path.activityId)
                }

            is NavigationPath.AssessmentUrlViewPath ->
                viewModel.run {
                    // The URL is passed through unchanged; unlike ResourceViewPath, no host is
                    // prepended.
                    videoLaunchEvent.value = LaunchAssessmentUrl(path.assessmentUrl)
                }

            is NavigationPath.AssessmentViewPath -> viewModel.run {
                // The native event is chosen only when the native_reonboarding_assessment_a flag
                // is on and the name is exactly OnboardingAssessment. Every other case, including
                // another name with the flag on, gets the web event. The native event does not
                // receive additionalParams.
                videoLaunchEvent.value =
                    if ((featureFlags as FeatureGate).flags.isFeatureEnabled("native_reonboarding_assessment_a")
                        && path.assessmentName == "OnboardingAssessment"
                    ) {
                        LaunchMpNativeAssessment(path.assessmentName)
                    } else {
                        LaunchWebAssessment(path.assessmentName, path.additionalParams)
                    }
            }

            is NavigationPath.CoachingTypeViewPath ->
                viewModel.run {
                    videoLaunchEvent.value = LaunchCoachingType(path.sessionOptionId)
                }

            is NavigationPath.CoachMatchPath ->
                viewModel.run {
                    videoLaunchEvent.value = LaunchCoachMatch(path.isCare)
                }

            is NavigationPath.CoachSelectionPath -> viewModel.run {
                videoLaunchEvent.value = LaunchCoachSelection(path.coachingRecommendationSet)
            }

            is NavigationPath.CoachingCircleCohortRegistrationPath -> viewModel.run {
                videoLaunchEvent.value = LaunchCoachingCirclesCohortRegistration(path.seriesId)
            }

            is NavigationPath.CoachingCircleSeriesDetails -> viewModel.run {
                videoLaunchEvent.value = LaunchGroupCoachingDetailsBySeriesId(path.seriesId)
            }

            is NavigationPath.ExternalWebBrowserPath -> viewModel.run {
                videoLaunchEvent.value = LaunchExternalWebBrowser(path.url)
            }

            is NavigationPath.LighthouseConversationView -> viewModel.run {
                videoLaunchEvent.value = LaunchLighthouseConversation(path.conversationId)
            }

            is NavigationPath.MessagesPath -> viewModel.run {
                videoLaunchEvent.value = LaunchMessages(path.coachId)
            }

            is NavigationPath.ResourceViewPath -> viewModel.run {
                // The URL is plain concatenation of the settings host, /resources/ and the id, so
                // host h and id 42 give h/resources/42.
                videoLaunchEvent.value =
                    LaunchResourceResolver((onErrorAction() as AppSettings).host + "/resources/" + path.resourceId)
            }

            is NavigationPath.ResourceWebViewPath -> viewModel.run {
                videoLaunchEvent.value = LaunchGenericWebView(path.url)
            }

            is NavigationPath.ScheduleWithExistingCoach -> viewModel.run {
                // A CONNECT role is checked first, so a CONNECT path with a null coachId is
                // reported as an error and never reaches scheduleController. Other roles launch
                // with the coach when an id exists; otherwise scheduleController takes over.
                when {
                    path.coachRole == Role.CONNECT -> when (val coachId = path.coachId) {
                        null -> {
                            // The missing id is logged rather than thrown, so this link leads to
                            // no navigation.
                            val e = UnexpectedNullObjectException("MissingCoachIdOnManageScheduleDeepLink")
                            val stackTrace = e.stackTrace
                            // Drops the top frame from the reported stack trace
                            e.stackTrace = stackTrace.copyOfRange(1, e.stackTrace.size)
                            l2_2.b(errorLogger, "MissingCoachIdOnManageScheduleDeepLink", e, 4)
                        }
                        else -> {
                            // The coach id sits inside the host path, and the whole URL is then
                            // passed through addSubflowParameter.
                            videoLaunchEvent.value = LaunchScheduleWithManageCoach(
                                "${(onErrorAction() as AppSettings).host}/frontend/connect/coaching-sessions/coach/${coachId.toInt().toLong()}/schedule".addSubflowParameter()
                            )
                        }
                    }

                    // Both the coach id and the role from the path go into the event.
                    path.coachId != null ->
                        videoLaunchEvent.value = LaunchScheduleWithCoach(path.coachId, path.coachRole)

                    else ->
                        scheduleController.onScheduleClicked()
                }
            }

            is NavigationPath.ScheduleWithExtendedNetworkVertical -> viewModel.run {
                videoLaunchEvent.value = LaunchExtendedNetworkCoachingType(path.verticalId)
            }

            is NavigationPath.SessionDetailViewAction -> viewModel.run {
                // Unlike SessionDetailViewPath, which sends only the appointment id, this event
                // also carries the session action and the additional parameters.
                videoLaunchEvent.value =
                    LaunchSessionDetailsAction(
                        path.appointmentId,
                        path.sessionAction,
                        path.additionalParams
                    )
            }

            is NavigationPath.SessionDetailViewPath -> viewModel.run {
                videoLaunchEvent.value = LaunchSessionDetails(path.appointmentId)
            }

            is NavigationPath.ViewIxveTorConversation -> viewModel.run {
                // The conversation opens directly only when isIxveTorEnabled is true. If
                // only the member flag is on, the member async tab opens without the conversation
                // id. With neither flag, nothing happens.
                if ((featureFlags as FeatureGate).isIxveTorEnabled())
                    videoLaunchEvent.value = LaunchIxveTorConversation(path.conversationId)
                else if ((featureFlags as FeatureGate).isIxveTorMemberEnabled()) {
                    selectTab(TabType.ASYNC_COACHING_MEMBER_HOME_V2, null)
                }
            }

            is NavigationPath.ViewIxveTorMessage -> viewModel.run {
                // ViewIxveTorXrays builds the same event with viewXrays set to true; every other
                // field comes straight from the path.
                videoLaunchEvent.value = LaunchAsyncMessageFragment(
                    conversationId = path.conversationId,
                    messageId = path.messageId,
                    viewXrays = false,
                    source = path.source
                )
            }

            is NavigationPath.ViewIxveTorMessageCreationFlow -> viewModel.run {
                videoLaunchEvent.value = LaunchIxveTorRecording(path.conversationId)
            }

            is NavigationPath.ViewIxveTorXrays -> viewModel.run {
                // Same fragment as ViewIxveTorMessage, but viewXrays is true for
                // this path.
                videoLaunchEvent.value = LaunchAsyncMessageFragment(
                    conversationId = path.conversationId,
                    messageId = path.messageId,
                    viewXrays = true,
                    source = path.source
                )
            }

            is NavigationPath.ViewStoryCoachingDetails -> viewModel.run {
                videoLaunchEvent.value = LaunchStoryCoachingDetailsPage(path.storyCoachingId)
            }

            is NavigationPath.WebViewRedirect -> viewModel.run {
                // Unlike ResourceWebViewPath, the URL goes into a redirect event rather than a
                // generic web view event.
                videoLaunchEvent.value = LaunchWebViewRedirect(path.url)
            }

            else -> Unit
        }
    }
}
