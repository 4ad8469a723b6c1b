/*
 * Lets a SubscriptionKmpViewModel react to subscription screen clicks; implementing Function1
 * means an instance can be passed wherever a one-argument lambda taking a nullable value is
 * expected, and the value it receives is cast according to type.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import subscription.model.AvailableSubscription
import subscription.PlanAction
import co.zenrivel.zenrivel.shared.viewmodels.ErrorState
import co.zenrivel.zenrivel.shared.viewmodels.LaunchManageSubscriptions
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionKmpViewModel

/**
 * Forwards subscription UI events to the view model.
 * Type 0 handles a selected available subscription, any other type a plan action.
 */
class SubscriptionActionHandler(
    private val viewModel: SubscriptionKmpViewModel,
    private val type: Int
) : Function1<Any?, Unit> {

    /**
     * The argument must match type, because a mismatched value makes the cast throw
     * ClassCastException instead of being ignored.
     */
    override fun invoke(action: Any?) {
        when (type) {
            0 -> {
                viewModel.selectAvailableSubscription(action as AvailableSubscription)
            }
            else -> when (action as PlanAction) {
                PlanAction.ChangePlan -> {
                    // Navigation happens only when every link in the taxStatus, user, links,
                    // customerPortal, href chain is non-null; if any is missing, the click does
                    // nothing.
                    viewModel.taxStatus?.user?.links?.customerPortal?.href
                        ?.let { portalUrl ->
                            viewModel.navigate(LaunchManageSubscriptions(portalUrl))
                        }
                }
                PlanAction.ManagePlan -> {
                    viewModel.onManagePlanClicked()
                }
                PlanAction.Back -> {
                    viewModel.navigate(ErrorState)
                }
            }
        }
    }
}
