/*
 * Implements a one-argument function object whose behaviour is chosen by kind. In kind 0 the
 * captured BooleanRef records whether a combined result has already been handled. The first result
 * publishes the tabs, then either runs a pending deep link or posts one prompt event and selects
 * the first tab, and finally marks the data loaded. Every result, first or later, is stored on the
 * NavigationViewModel and triggers a UI state update.
 */
package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.coaching.plan.group.details.workshop.SeriesRegistrationData
import co.zenrivel.zenrivel.models.CoachProfile
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.response.ConversationResponse
import app.features.FeatureGate
import java.io.Serializable
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

// kind 0 handles each combined main-screen result; any other kind wraps a coach profile into a workshop response.
class MainStateLambda(
    @JvmField val captured: Serializable?,
    @JvmField val owner: Any?,
    @JvmField val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val first = (captured as Ref.BooleanRef).element
                val comb = p1 as CombinedResult
                val viewModel = owner as NavigationViewModel
                // The ref starts false, so this block runs for the first result only; it is set
                // true at the end, and later results skip straight to the update below.
                if (!first) {
                    viewModel.currentData = comb
                    val user = comb.user
                    val tabs = viewModel.buildTabList(user)
                    viewModel.tabState.setValue(tabs)
                    val deepLink = comb.navPathFunc.value
                    // The deep link runs only when no launch is already in progress, and that flag
                    // is set after it runs; in this branch no prompt is posted and no tab is
                    // selected.
                    if (!viewModel.launchInProgress.get() && deepLink != null) {
                        viewModel.appLoadMonitor.log("NavPath deep link being processed")
                        deepLink.invoke()
                        viewModel.launchInProgress.set(true)
                    } else {
                        val profile = comb.userProfile
                        val showPmf = profile != null && profile.showProductMarketFitPrompt == true
                        val videoLiveData = viewModel.videoLaunchEvent
                        val nextNpsAt = profile?.nextNpsAt
                        // NPS is due once the current time passes nextNpsAt, so a nextNpsAt of
                        // yesterday gives true; a missing profile or date gives false.
                        val isNpsViable = if (nextNpsAt != null) {
                            DateTime.now().toDate().after(nextNpsAt)
                        } else {
                            false
                        }
                        // Prompt order: the product-market-fit survey for direct payers, then NPS,
                        // then the gated notification-permission prompt, otherwise the request that
                        // waits on the notification flag.
                        if (showPmf && user.directPayer) {
                            videoLiveData.setValue(LaunchPmFitMicroAssessment)
                        } else if (isNpsViable || viewModel.onEmptyAction.invoke() == true) {
                            val href = profile!!.links.memberNpsAssessment.href
                            videoLiveData.setValue(LaunchMicroAssessment(href))
                        } else {
                            val gate = viewModel.featureFlags as FeatureGate
                            // The dedicated notification-permission prompt is posted only when the
                            // gate is enabled and has no override.
                            if (gate.isEnabled() && !gate.hasOverride()) {
                                videoLiveData.setValue(LaunchNotificationPermission)
                            } else {
                                videoLiveData.setValue(LaunchNotificationPermissionRequest)
                            }
                        }
                        // first() throws on an empty list, so buildTabList must return at least
                        // one tab.
                        viewModel.selectTab(tabs.first(), null)
                    }
                    viewModel.dataLoaded.setValue(true)
                    (captured as Ref.BooleanRef).element = true
                }
                // Runs for every result, refreshing the stored data before the UI state is
                // rebuilt.
                viewModel.currentData = p1 as CombinedResult
                viewModel.updateUiState()
                return Unit
            }
            else -> {
                // The coach profile argument is combined with the captured series and the owner
                // cohort into one registration record, which is returned inside a
                // ConversationResponse.
                val cp = (p1 as CoachProfile)
                val s = (captured as GroupCoachingSeries)
                val cohort = (owner as GroupCoachingCohort)
                val combined = SeriesRegistrationData(s, cohort, cp)
                return ConversationResponse(combined)
            }
        }
    }
}
