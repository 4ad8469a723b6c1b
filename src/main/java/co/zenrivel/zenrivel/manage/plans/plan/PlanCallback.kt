/*
 * Packs four small behaviours into one function object, chosen by type and acting on target: a
 * top-margin size for a section header, a navigation step after a plan completion dialog, a back
 * navigation from the plan intro, and the mapping of a coaching program card to a progress item.
 * Types 0 and 2 ignore the argument they are invoked with; type 1 needs a CompletionState and the
 * default case a CoachingProgramCard.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.content.Intent
import android.util.TypedValue
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.manage.ManageInsightsTab
import co.zenrivel.zenrivel.models.CoachingProgramCard
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.DisplayTextString
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph

class PlanCallback(
        val target: Any,
        val type: Int,
    ) : (Any?) -> Any? {

    /**
     * Any type other than 0, 1 or 2 falls through to the card mapping, which casts target to
     * ManagePlanBuilder only when the card has a date.
     */
    override fun invoke(it: Any?): Any? {
        when (type) {
            0 -> {
                val sectionHeader = target as SectionHeader
                // Example: isFtux true gives 16 dp, false gives 4 dp, each converted to pixels and
                // truncated to Int.
                return GeneralUtils.toPixels(if (sectionHeader.isFtux) 16f else 4f, TypedValue.COMPLEX_UNIT_DIP).toInt()
            }
            1 -> {
                // Only the CoachSerializer state acts; the dialog is dismissed before the insights
                // tab is opened.
                when (it as CompletionState) {
                    CompletionState.CoachSerializer -> {
                        val dialog = target as PlanCompletionDialog
                        dialog.dismiss()
                        val path = NavigationPath.MeInsightsViewPath(ManageInsightsTab.Insights)
                        val activity = dialog.requireActivity()
                        // Inside the main activity the path goes to its view model; otherwise an
                        // intent carries it under NAVIGATION_PATH_KEY, and CLEAR_TOP with
                        // SINGLE_TOP reuse an existing instance of that activity rather than
                        // stacking another.
                        if (activity is MainNavGraphActivity) {
                            MainNavGraph.viewModel(activity).navigateTo(path)
                            AppExtensions.finishNavigation(e3_2.a(activity), activity)
                        } else {
                            val intent = Intent(activity, MainNavGraphActivity::class.java)
                            intent.putExtra("NAVIGATION_PATH_KEY", path)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            activity.startActivity(intent)
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val planIntroFragment = target as PlanIntroFragment
                planIntroFragment.findNavController().popBackStack()
                return Unit
            }
            else -> {
                val item = it as CoachingProgramCard

                val sub = item.date
                val header = if (sub != null) {
                    (target as ManagePlanBuilder).dateProvider.formatDate(sub)
                } else DisplayTextString(item.header)

                // A clock icon name wins over status; for example a COMPLETED card named clock
                // gets the clock icon yet still the 0.15 value below.
                val icon =
                    if (item.iconName == "clock") 2131231066
                    else when (item.status) {
                        CoachingProgramCard.Status.ACTIVE -> 2131231143
                        CoachingProgramCard.Status.COMPLETED -> 2131231064
                        else -> 2131231113
                    }

                return ProgramProgressItem(
                    header,
                    DisplayTextString(item.description),
                    item.thumbnail,
                    icon,
                    when (item.status) {
                        CoachingProgramCard.Status.ACTIVE -> 1f
                        CoachingProgramCard.Status.COMPLETED -> 0.15f
                        else -> 0.75f
                    }
                )
            }
        }
    }
}
