/*
 * Runs the coaching plan screen's callbacks, choosing the behaviour by an integer kind and casting
 * the untyped argument to what that kind expects. Kinds 1 and 2 turn a selected session option or
 * group series into a navigation intent on the view model's navigationEvents, and kind 2 first
 * records an analytics event. Kind 0 takes such an intent and does the actual navigation or
 * dialog, so only this handler touches the NavController. Kind 4 and the fallback kind replace
 * data in the fragment's adapter and rebuild its items, and kind 3 toggles the refresh indicator.
 */
package co.zenrivel.zenrivel.coaching.plan

import android.os.Bundle
import androidx.compose.material3.UiHelpers
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.GroupCoachingSeriesSelected
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.RegistrationStatus
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.settings.subscription.SubscriptionArgs
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import app.ui.binding.RefreshableListBinding

/**
 * The kind is fixed at construction, and each branch casts arg with "as", so an argument of the
 * wrong type for that kind throws ClassCastException.
 */
internal class CoachingPlanActionHandler(
    private val fragment: CoachingPlanFragment,
    private val kind: Int
) : (Any?) -> Unit {
    // Each kind is a different callback of the coaching plan screen.
    override fun invoke(arg: Any?) {
        when (kind) {
            2 -> {
                val series = arg as GroupCoachingSeries
                val model = fragment.model as CoachingPlanViewModel
                // registered is true only when the status is exactly REGISTERED, and every other
                // status reports false.
                val groupSeriesSelectedEvent = GroupCoachingSeriesSelected(
                    groupSeriesId = series.id,
                    curriculumId = series.curriculum.id,
                    curriculumName = series.curriculum.title,
                    registered = series.registrationStatus == RegistrationStatus.REGISTERED,
                    interventionType = series.interventionType.analyticsInterventionType()
                )
                // The event is tracked before the navigation intent is published, so it is
                // recorded even when no navigation follows.
                model.analyticsTracker.track(groupSeriesSelectedEvent)
                model.navigationEvents.value = LaunchGroupSeriesDetailPage(series)
            }
            // binding!! throws if the binding is null, and arg must be a non-null Boolean.
            3 -> (fragment.binding!! as RefreshableListBinding).refreshLayout.isRefreshing = arg as Boolean
            1 -> {
                // Only the option's id goes into the intent, not the whole SessionOption.
                val selectedSessionOptionId = (arg as SessionOption).id
                (fragment.model as CoachingPlanViewModel).navigationEvents.value =
                    LaunchCoachingType(selectedSessionOptionId)
            }
            4 -> {
                // Only the List type is checked at runtime, so elements of the wrong type fail
                // later, when they are read as SessionOption.
                val items = arg as List<SessionOption>
                val adapter = fragment.adapter
                // Clearing before adding replaces the list instead of appending to it. Calling
                // buildItems last means the adapter sees only the final list.
                adapter.sessionOptions.clear()
                adapter.sessionOptions.addAll(items)
                adapter.buildItems()
            }
            0 -> {
                // The cast fails for null or for anything that is not a CoachingPlanItem; the
                // subscription branch below opens the plan that has 4 sessions.
                when (val action = (arg as CoachingPlanItem)) {
                    is LaunchCoachingType -> {
                        val sessionOptionId = action.sessionOptionId
                        fragment.findNavController().navigate(
                            R.id.plan_to_coaching_type,
                            Bundle().apply {
                                // The id is wrapped in CoachingTypeArgs.SessionOption and stored
                                // as a Serializable under ARGS_KEY.
                                putSerializable("ARGS_KEY", CoachingTypeArgs.SessionOption(sessionOptionId))
                            },
                            navOptions { UiHelpers.applyNavAnimations(this) }
                        )
                    }
                    is LaunchContactSupport -> {
                        // Uses the cluster config saved in the intent when it was created, not a
                        // fresh lookup.
                        EmojiMetadataReader.getInstance().showUpdateDialog(
                            fragment.requireActivity(),
                            action.clusterConfig
                        )
                    }
                    is LaunchGroupSeriesDetailPage -> {
                        val series = action.groupSeries
                        fragment.findNavController().navigate(
                            R.id.plan_to_group_coaching_details,
                            Bundle().apply {
                                // For a webAppUrl W and series id 7 this yields
                                // W/group_coaching_series/7, and the !! throws when no cluster
                                // config is loaded.
                                putString(
                                    "SERIES_URL_KEY",
                                    "${ServiceHolder.instance.currentClusterConfig!!.webAppUrl}/group_coaching_series/${series.id}"
                                )
                            },
                            navOptions { UiHelpers.applyNavAnimations(this) }
                        )
                    }
                    is SubscriptionUpsellEvent ->
                        fragment.findNavController().navigate(
                            R.id.plan_to_subscription,
                            bundleOf("ARGS_SCROLL_TO_PLAN_WITH_SESSION_COUNT" to
                                SubscriptionArgs(4)),
                            navOptions { UiHelpers.applyNavAnimations(this) }
                        )
                }
            }
            else -> {
                // The nullable cast lets null through, but the !! on the next line then throws, so
                // this kind needs a non-null plan.
                val plan = arg as GroupCoachingOptions?
                val adapter = fragment.adapter
                adapter.plan = plan!!
                // Items are rebuilt after plan is assigned, so the list shows the new plan.
                adapter.buildItems()
            }
        }
    }
}
