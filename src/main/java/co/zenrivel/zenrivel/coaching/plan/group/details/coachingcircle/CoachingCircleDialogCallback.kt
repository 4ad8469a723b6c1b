/*
 * Runs one registration dialog button action against the details fragment's model, chosen by the
 * integer action fixed at construction, so each button gets its own no-argument callback. Code 0
 * confirms cancellation, 1 requests contact support, 2 logs a dismissal event, and any other code
 * pops the back stack.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import analytics.trackEvent
import androidx.navigation.fragment.findNavController
import co.zenrivel.zenrivel.analytics.events.GroupCoachingRegistrationCancelDialogDismissed
import co.zenrivel.zenrivel.analytics.events.InterventionType

// Dialog button action; action selects which of the registration dialog callbacks runs
class CoachingCircleDialogCallback(
    val fragment: CoachingCircleDetailsFragment,
    val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                fragment.model.cancelRegistrationConfirmed()
            }

            1 -> {
                val viewModel = fragment.model
                // The currentClusterConfig must already be loaded, because the !! throws on null.
                viewModel.refreshEvents.value =
                    LaunchZendeskContactSupport(viewModel.clusterConfigurationService.currentClusterConfig!!)
            }

            2 -> {
                val viewModel = fragment.model
                // Building this event requires seriesData to hold a registered cohort, because the
                // !! throws on null.
                val dismissed = GroupCoachingRegistrationCancelDialogDismissed(
                    viewModel.seriesData.series.id,
                    viewModel.seriesData.series.curriculum.id,
                    viewModel.seriesData.series.curriculum.title,
                    InterventionType.WORKSHOP,
                    viewModel.seriesData.registeredCohort!!.id,
                )
                trackEvent(viewModel.analytics, dismissed)
            }

            else -> {
                fragment.findNavController().popBackStack()
            }
        }
    }
}
