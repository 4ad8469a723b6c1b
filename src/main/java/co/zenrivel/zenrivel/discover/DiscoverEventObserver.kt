/*
 * Acts as a one-argument callback whose kind picks the job: kind 0 wraps a search string in a
 * LaunchSearch event, kind 1 maps a coaching experience to a destination event, kind 2 hands a
 * section list to the fragment's adapter, and any other kind navigates to a DiscoverDestination.
 * The first two kinds only write to the fragment's model.events. Navigation goes through the
 * fragment's NavController with an argument bundle and shared animation options, except for nav
 * paths, which go through MainNavGraphActivity.
 */
package co.zenrivel.zenrivel.discover

import android.content.Intent
import android.os.Bundle
import androidx.compose.material3.UiHelpers
import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs
import co.zenrivel.zenrivel.discover.search.SearchResultArgs
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.utils.AppExtensions
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph

// kind selects which of the fragment's callbacks this instance handles
class DiscoverEventObserver(private val fragment: DiscoverFragment, private val kind: Int) : (Any?) -> Unit {

    /**
     * The cast to List<DiscoverSection>? in kind 2 cannot check element types, so a list of the
     * wrong elements fails only when those elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Every branch casts value without a check, so a value of another type throws
        // ClassCastException, and a null value fails the non-null casts of kind 0, kind 1 and the
        // default branch.
        when (kind) {
            0 -> {
                fragment.model.events.value = LaunchSearch(value as String)
            }
            1 -> {
                val events = fragment.model.events
                // The experience cards: group and 1:1 coaching open the coaching plan in that mode,
                // story coaching opens the story list as its link does.
                events.value = when (value as CoachingExperience) {
                    is GroupCoachingExperience -> ShowGroupCoaching
                    is OneOnOneCoachingExperience -> ShowOneOnOne
                    else -> LaunchNavPath(NavigationPath.ViewStoryCoaching)
                }
            }
            2 -> {
                fragment.discoverAdapter.submitList(value as List<DiscoverSection>?)
            }
            else -> showDestination(value as DiscoverDestination)
        }
    }

    /**
     * Every DiscoverDestination subtype needs a branch here; any other destination is ignored.
     */
    private fun showDestination(destination: DiscoverDestination) {
        when (destination) {
        is ShowGroupCoaching -> {
            // Both coaching branches take the same action to the coaching plan and differ only in
            // the Mode stored under MODE_KEY.
            fragment.findNavController()
                    .navigate(
                            R.id.action_discover_fragment_to_coaching_plan_fragment, Bundle().apply {
                        putSerializable(
                                "MODE_KEY", CoachingPlanArgs.Mode.ONLY_GROUP_COACHING
                        )
                    },
                            navOptions {
                                UiHelpers.applyNavAnimations(this)
                            })
        }
        is ShowOneOnOne -> {
            fragment.findNavController()
                    .navigate(
                            R.id.action_discover_fragment_to_coaching_plan_fragment, Bundle().apply {
                        putSerializable(
                                "MODE_KEY", CoachingPlanArgs.Mode.ONLY_ONE_ON_ONE
                        )
                    },
                            navOptions {
                                UiHelpers.applyNavAnimations(this)
                            })
        }
        is ShowSessionOptions -> {
            // Session options go straight to a nested graph id with an empty bundle.
            fragment.findNavController()
                    .navigate(
                            R.id.session_options_graph, Bundle(),
                            navOptions {
                                UiHelpers.applyNavAnimations(this)
                            })
        }
        is LaunchWorkshopDetails -> {
            // Throws if the cluster config is still null. Series id 42 gives
            // "<webAppUrl>/group_coaching_series/42".
            val args = StringBuilder().apply { append(ServiceHolder.instance.currentClusterConfig!!.webAppUrl).append("/group_coaching_series/").append(destination.seriesId) }.toString()
            fragment.findNavController()
                    .navigate(
                            R.id.action_common_to_coming_soon,
                            Bundle().apply {
                        putString("SERIES_URL_KEY", args)
                    },
                            navOptions {
                                UiHelpers.applyNavAnimations(this)
                            })
        }
        is LaunchTopicList -> {
            // Topic and term searches share one action and the ARGS key, and differ only in the
            // SearchResultArgs subtype stored under it.
            fragment.findNavController()
                    .navigate(
                            R.id.action_discover_fragment_to_search_result_fragment,
                            bundleOf("ARGS" to SearchResultArgs.TopicSearchArgs(destination.topic)),
                            navOptions {
                                UiHelpers.applyNavAnimations(this)
                            })
        }
        is LaunchSearch -> {
            fragment.findNavController()
                    .navigate(
                            R.id.action_discover_fragment_to_search_result_fragment,
                            bundleOf("ARGS" to SearchResultArgs.TermSearchArgs(destination.searchText)),
                            navOptions {
                                UiHelpers.applyNavAnimations(this)
                            })
        }
        is DiscoverLoadingState -> {
            // A loading state is treated as a destination and opens the loading screen with no
            // arguments.
            fragment.findNavController()
                    .navigate(
                            R.id.action_discover_fragment_to_discover_loading_fragment,
                            bundleOf(),
                            navOptions {
                                UiHelpers.applyNavAnimations(this)
                            })
        }
        is LaunchNavPath -> {
            val navPath = destination.navPath
            val activity = fragment.requireActivity()
            // Inside MainNavGraphActivity, the path is passed to that activity's graph view model,
            // and popToHomeOrFinish then runs on the same activity.
            if (activity is MainNavGraphActivity) {
                MainNavGraph.viewModel(activity).navigateTo(navPath)
                AppExtensions.popToHomeOrFinish(e3_2.a(activity), activity)
            } else {
                // Otherwise the main activity is started with the path as an extra; CLEAR_TOP with
                // SINGLE_TOP reuses an existing instance in the task and clears the activities
                // above it, instead of adding a new one.
                val intent = Intent(activity, MainNavGraphActivity::class.java).apply {
                    putExtra("NAVIGATION_PATH_KEY", navPath)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                activity.startActivity(intent)
            }
        }
        else -> Unit
        }
    }
}
