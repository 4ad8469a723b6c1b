/*
 * Handles values sent to the insights-for-care screen: depending on its kind, it either hands a
 * new item list to the fragment's adapter or turns an insights event into navigation. Most events
 * navigate to a fixed destination with a small argument bundle. The Resource event goes through
 * MainNavGraphActivity instead, starting that activity when the current one is a different
 * activity. Each instance is a plain one-argument function, so it fits wherever a Function1
 * observer is expected.
 */
package co.zenrivel.zenrivel.insights

import android.content.Intent
import android.os.Bundle
import androidx.compose.material3.configureNavOptions
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.webview.WebFragment
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph

// kind 0 submits the item list to the adapter; any other kind handles navigation events.
class InsightsForCareObserver(
    private val fragment: InsightsForCareFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (this.kind) {
            0 -> {
                // The list cast is unchecked, so wrong element types surface later in the adapter;
                // a null value submits a null list.
                @Suppress("UNCHECKED_CAST")
                this.fragment.adapter.submitList(obj as List<InsightsItem>?)
            }
            else -> {
                // The cast fails with ClassCastException for any value that is not an
                // InsightsEvent, null included, because the target type is non-nullable.
                val insightsEvent = obj as InsightsEvent
                // Every branch except Resource navigates through the fragment's own
                // NavController with the same nav options.
                when (insightsEvent) {
                    DefaultEvent -> {
                        fragment.findNavController().navigate(
                            2131364345,
                            bundleOf("whole_person_insights" to true),
                            navOptions { configureNavOptions() }
                        )
                    }
                    is WholePersonAssessmentEvent -> {
                        // For isWpmc, it opens the care assessment with no extra parameters;
                        // otherwise it opens the whole-person assessment with source set to
                        // me_insights.
                        val pair = if (insightsEvent.isWpmc) Pair("CareWholePersonModelAssessment", emptyMap<String, String>()) else Pair("WholePersonAssessment", mapOf("source" to "me_insights"))
                        val str = pair.component1()
                        val map = pair.component2()
                        // The assessment name, parameter map and a MeInsightsRefreshTask are
                        // packed into the bundle that the web destination receives.
                        val objectAssessmentWebFragment = WebFragment.createAssessmentBundle(str, map, MeInsightsRefreshTask())
                        fragment.findNavController().navigate(
                            2131364319,
                            objectAssessmentWebFragment,
                            navOptions { configureNavOptions() }
                        )
                    }
                    is WellBeingInsights -> {
                        val insightsData = insightsEvent.insightsData
                        val bundle = Bundle()
                        // The insights data travels as a Parcelable under the key
                        // WellBeingInsights, so the destination must read that same key.
                        bundle.putParcelable("WellBeingInsights", insightsData)
                        fragment.findNavController().navigate(
                            2131364338,
                            bundle,
                            navOptions { configureNavOptions() }
                        )
                    }
                    is Resource -> {
                        val navigationPath = insightsEvent.navigationPath
                        val requireActivity = this.fragment.requireActivity()
                        // From any other activity, the path goes as an intent extra. CLEAR_TOP
                        // with SINGLE_TOP makes an existing MainNavGraphActivity on the back stack
                        // receive the intent instead of a fresh copy being stacked.
                        if (requireActivity !is MainNavGraphActivity) {
                            val intent = Intent(requireActivity, MainNavGraphActivity::class.java)
                            intent.putExtra("NAVIGATION_PATH_KEY", navigationPath)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            requireActivity.startActivity(intent)
                        } else {
                            // Already inside MainNavGraphActivity: hand the path to its navigation
                            // view model first, then pop back to home or finish.
                            MainNavGraph.viewModel(requireActivity).navigateTo(navigationPath)
                            AppExtensions.popToHomeOrFinish(e3_2.a(requireActivity), requireActivity)
                        }
                    }
                    is DismissEvent -> {
                        // No arguments are needed here, so an empty bundle is passed.
                        fragment.findNavController().navigate(
                            2131363106,
                            bundleOf(),
                            navOptions { configureNavOptions() }
                        )
                    }
                    is FullScreenFlagEvent -> {
                        val bundle = Bundle()
                        // The destination gets FULL_SCREEN_KEY set to true.
                        bundle.putBoolean("FULL_SCREEN_KEY", true)
                        fragment.findNavController().navigate(
                            2131363648,
                            bundle,
                            navOptions { configureNavOptions() }
                        )
                    }
                    is SubDimensionResource -> {
                        fragment.findNavController().navigate(
                            2131364026,
                            bundleOf("sub_dimension_scores" to insightsEvent.traitTypeSubsectionDetails),
                            navOptions { configureNavOptions() }
                        )
                    }
                    is FullScreenEvent -> {
                        fragment.findNavController().navigate(
                            2131363062,
                            bundleOf(),
                            navOptions { configureNavOptions() }
                        )
                    }
                }
            }
        }
    }
}
