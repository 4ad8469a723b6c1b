/*
 * Turns each of the fragment's LiveData updates into a UI change, and kind, fixed at construction,
 * chooses the branch. Values arrive as Any? and are cast to the type that branch expects, so
 * pairing a kind with the wrong LiveData fails with a ClassCastException. Every branch uses the
 * fragment's binding through !!, so it relies on being registered against the view's lifecycle.
 */
package co.zenrivel.zenrivel.insights

import android.content.Intent
import android.view.View
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import co.zenrivel.zenrivel.utils.popToHomeOrFinish
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import com.google.android.gms.internal.mlkit_vision_common.s3_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph

class SubDimensionResourceObserver(val fragment: SubDimensionResourceFragment, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(newValue: Any?) {
        when (kind) {
            0 -> {
                fragment.binding!!.title.setTitleString(newValue as String)
            }

            1 -> {
                s3_2.b(fragment.binding!!.chart, newValue as Int, fragment.requireContext())
            }

            2 -> {
                val pair = newValue as InsightsTopTraitsView.DimensionType.WholeDimension
                fragment.binding!!.subtitle.text = pair.wholePersonDimension.description
            }

            3 -> {

                val adapter = fragment.adapter
                // The cast is unchecked; the whole list is replaced and notifyDataSetChanged
                // redraws every row, because the adapter does no diffing of its own.
                adapter.items = newValue as List<InsightsDisplayItem>
                adapter.notifyDataSetChanged()
            }

            4 -> {
                val navEvent = newValue as InsightsNavigationEvent
                // Only NavigateToResource opens a destination; any other event pops this fragment
                // off the back stack.
                if (navEvent is NavigateToResource) {
                    val navPath = navEvent.navPath
                    val activity = fragment.requireActivity()
                    // Outside MainNavGraphActivity the path goes to it as an intent extra, and
                    // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task, clearing
                    // the activities above it instead of stacking a copy.
                    if (activity !is MainNavGraphActivity) {
                        with(Intent(activity, MainNavGraphActivity::class.java)) {
                            putExtra("NAVIGATION_PATH_KEY", navPath)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            activity.startActivity(this)
                        }
                    } else {
                        // Inside MainNavGraphActivity the path is passed to navigateTo first, and
                        // popToHomeOrFinish is called with the activity afterward.
                        MainNavGraph.viewModel(activity).navigateTo(navPath)
                        e3_2.a(activity).popToHomeOrFinish(activity)
                    }
                } else {
                    fragment.findNavController().popBackStack()
                }
            }

            else -> {
                // Kind 5 and any unlisted number land here, and the progress view is hidden
                // whatever value arrives.
                fragment.binding!!.progress.visibility = View.GONE
            }
        }
    }
}
