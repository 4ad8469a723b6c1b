/*
 * Handles two button clicks, chosen by kind, and casts the fragment to the screen that matches
 * that kind, so a mismatched pairing throws. Kind 0 publishes a contact support intent that
 * carries the current cluster config. Any other kind tracks a schedule button event for the
 * selected session option. It then publishes navigation to that option's resolved modality setup
 * link, or reports an error when there is no link.
 */
package co.zenrivel.zenrivel.coaching.plan

import android.view.View
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException

internal class CoachingPlanClickListener(
    private val fragment: LoadingFragment<*, *>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val coachingPlanViewModel = (fragment as CoachingPlanFragment).model as CoachingPlanViewModel
                // The !! throws when no cluster config is loaded.
                val settings = coachingPlanViewModel.clusterConfigurationService.currentClusterConfig!!
                coachingPlanViewModel.navigationEvents.value = LaunchContactSupport(settings)
            }
            else -> {
                val coachingTypeViewModel = ((fragment as CoachingTypeFragment).model as CoachingTypeViewModel)
                // An option must be selected before this click, otherwise the !! throws.
                val sessionOption = coachingTypeViewModel.selectedOption!!
                val specialistVertical = sessionOption.specialistVertical
                // The vertical fields are null when the option has no specialist vertical, and
                // has_coaching_engagement is always false here.
                val map = mutableMapOf<String?, Any?>(
                    "vertical_id" to specialistVertical?.id,
                    "vertical_key" to specialistVertical?.key,
                    "coaching_type" to sessionOption.coachingType.dtoName,
                    "has_coaching_engagement" to false
                )
                coachingTypeViewModel.analytics.trackEventWithProperties(
                    "CoachingTypeScheduleButtonPressed", map
                )
                // When the href is null or resolveUri returns null, the error branch runs instead
                // of navigation.
                coachingTypeViewModel.navigator.resolveUri(sessionOption.links.modalitySetupUrl?.href)?.let {
                    coachingTypeViewModel.pendingEvent.value = LaunchNavigationPath(it)
                } ?: run {
                    val exception = UnexpectedNullObjectException("ExpectedOnDemandModalitySetupUrl")
                    // drop the top frame from the reported trace
                    val stackTrace = exception.stackTrace
                    // For example, a trace of 5 frames keeps frames 1 to 4, so the reported trace
                    // starts one frame lower.
                    exception.stackTrace = stackTrace.copyOfRange(1, exception.stackTrace.size)
                    coachingTypeViewModel.errorHandler.handleError(
                        message = "ExpectedOnDemandModalitySetupUrl",
                        throwable = exception
                    )
                }
            }
        }
    }
}
