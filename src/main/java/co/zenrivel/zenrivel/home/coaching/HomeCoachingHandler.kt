/*
 * One function object handles the coaching section's updates and clicks, and its fixed action code
 * picks the branch on each call. The state stream toggles the section. The error stream carries
 * the enrollment list, which is rebuilt as cards. The events stream carries LaunchNavPath values,
 * which are passed on to navigation. The explore card click does not navigate directly: it posts a
 * LaunchNavPath that the branch 2 observer handles.
 */
package co.zenrivel.zenrivel.home.coaching

import android.view.View
import app.contact.LambdaDispatcher
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.CoachingEnrollment
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.loadImageRequest
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import databinding.CoachingEnrollmentBinding
import views.clickIt

// action: 0 = section visibility, 1 = enrollment list, 2 = navigation event, else = explore card click
class HomeCoachingHandler(
  private val fragment: HomeCoachingFragment,
  private val action: Int
) : (Any?) -> Unit {
    /**
     * The response type depends on action: Boolean for 0, List<CoachingEnrollment> for 1,
     * LaunchNavPath for 2. A mismatch throws ClassCastException.
     */
    override fun invoke(response: Any?) {
        when (action) {
            1 -> {

                @Suppress("UNCHECKED_CAST")
                val enrollments = response as List<CoachingEnrollment>

                with(fragment.binding!!) {
                    // Clearing first stops repeated emissions from stacking duplicate cards, and
                    // an empty list leaves the list blank.
                    coachingList.removeAllViews()
                    enrollments.forEach {
                        // The card is inflated with attachToRoot false, so it is added by hand
                        // only after it is fully bound.
                        with(CoachingEnrollmentBinding.inflate(fragment.layoutInflater, coachingList, false)) {

                            coachingTitle.text = it.title

                            // CONNECT enrollments show a fixed string resource, and every other
                            // type shows its subtitle.
                            coachingBody.text = when (it.getCoachingType()) {
                                SessionOption.CoachingTypes.CONNECT -> DisplayTextResId(R.string.connect_enrollment_default_body_text)
                                else -> DisplayTextString(it.subtitle)
                            }.getText(fragment.requireContext())

                            // The tag carries the enrollment id; for example, id 42 gives
                            // coach-enrollment:42.
                            coachingImage.loadImageRequest(
                                TrackableCoilUrl(it.imageUrl, null, "coach-enrollment:${it.id}")
                            ) { }

                            // Each of the three detail lines shows only when its text is non-null.
                            // GONE removes the line from layout, so it leaves no gap.
                            val calendarText = it.calendarText
                            if (calendarText != null) {
                                coachingCalendarText.setText(calendarText)
                                coachingCalendarText.visibility = View.VISIBLE
                            } else coachingCalendarText.visibility = View.GONE

                            val resourcesText = it.resourcesText
                            if (resourcesText != null) {
                                coachingResourceText.setText(resourcesText)
                                coachingResourceText.visibility = View.VISIBLE
                            } else coachingResourceText.visibility = View.GONE

                            val actionItemsText = it.actionItemsText
                            if (actionItemsText != null) {
                                coachingActionsText.setText(actionItemsText)
                                coachingActionsText.visibility = View.VISIBLE
                            } else coachingActionsText.visibility = View.GONE

                            // The barrier hides only when all three texts are null. If only
                            // resourcesText is set, the list has one entry and the barrier stays
                            // visible.
                            coachingDetailBarrier.visibility = if (listOfNotNull(
                                it.calendarText,
                                it.resourcesText,
                                it.actionItemsText
                            ).isEmpty()) View.GONE else View.VISIBLE

                            // The icon, text and divider always switch together, so the action row
                            // never shows in part.
                            val actionText = it.actionText
                            if (actionText != null) {
                                listOf(coachingActionsIcon, coachingActionText, coachingActionDivider)
                                    .forEach { view -> view.visibility = View.VISIBLE }
                                coachingActionText.text = actionText
                            } else {
                                listOf(coachingActionsIcon, coachingActionText, coachingActionDivider)
                                    .forEach { view -> view.visibility = View.GONE }
                            }

                            // Clicks resolve the enrollment's details deep link and post it; the
                            // branch 2 observer does the navigation.
                            coachingContainer.clickIt(false, LambdaDispatcher(27, fragment, it))

                            // The card goes into the same coachingList that was passed as the
                            // inflate parent.
                            fragment.binding!!.coachingList.addView(root)
                        }
                    }
                }

            }
            0 -> {
                with(fragment.binding!!) {
                    // A non-Boolean response throws, and false hides the whole section with GONE.
                    coachingSection.visibility = if (response as Boolean) View.VISIBLE else View.GONE
                }
            }
            2 -> {
                val event = response as LaunchNavPath
                // The navigation itself is delegated to the object that MainNavGraph returns for
                // the hosting activity.
                MainNavGraph.viewModel(fragment.requireActivity()).navigateTo(event.navPath)
            }
            else -> {
                // Explore card click: it posts ExplorePath, and the branch 2 observer then carries
                // out the navigation.
                fragment.model.coachingEvents.value = LaunchNavPath(NavigationPath.ExplorePath)
            }
        }
    }
}
