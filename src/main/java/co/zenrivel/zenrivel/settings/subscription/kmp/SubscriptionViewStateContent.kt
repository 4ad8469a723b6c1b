/*
 * Chooses the content for one ScreenEvents value. A data state feeds SubscriptionSettingsContent
 * with four handlers, an error state shows ErrorRetryView with a retry handler, and
 * InitialSubscriptionState shows DividerLine. Any other value throws NoWhenBranchMatchedException.
 * Each branch opens its own W key and ends with q(false). Handlers are reused until the stored
 * value is the i_2.a marker, or, for the handlers built on viewModel, until j(viewModel) returns
 * true.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import androidx.compose.runtime.L0_2
import androidx.compose.runtime.W_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import co.zenrivel.zenrivel.ixvetor.model.SwitchCallback
import co.zenrivel.zenrivel.shared.viewmodels.ErrorSubscriptionState
import co.zenrivel.zenrivel.shared.viewmodels.InitialSubscriptionState
import co.zenrivel.zenrivel.shared.viewmodels.ScreenEvents
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionKmpViewModel
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionViewDataState

class SubscriptionViewStateContent(
    @JvmField val viewModel: SubscriptionKmpViewModel,
    @JvmField val stateHolder: c0_2
) : (ScreenEvents, j_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(viewDataState: ScreenEvents, composer: j_2, changed: Int) {
        val empty: W_2 = i_2.a
        val viewModel = this.viewModel
        if (viewDataState is SubscriptionViewDataState) {
            val composerImpl = composer as n_2
            composerImpl.W(2006289721)
            val stateHolder = this.stateHolder
            // The state is read once through g() on stateHolder cast to L0_2, then passed as the
            // second argument to SubscriptionSettingsContent.
            val state = (stateHolder as L0_2).g()

            composerImpl.W(5004770)
            val planChanged = composerImpl.j(viewModel)
            var onSubscriptionPlanSelected = composerImpl.K()
            if (planChanged || onSubscriptionPlanSelected === empty) {
                // The first two handlers are the same SubscriptionActionHandler type on the same
                // viewModel and differ only by kind, 0 or 1. Swapping the kinds swaps the two
                // callbacks.
                onSubscriptionPlanSelected = SubscriptionActionHandler(viewModel, 0)
                composerImpl.h0(onSubscriptionPlanSelected)
            }
            composerImpl.q(false)

            composerImpl.W(5004770)
            val cycleChanged = composerImpl.j(viewModel)
            var onBillingCycleChanged = composerImpl.K()
            if (cycleChanged || onBillingCycleChanged === empty) {
                onBillingCycleChanged = SubscriptionActionHandler(viewModel, 1)
                composerImpl.h0(onBillingCycleChanged)
            }
            composerImpl.q(false)

            composerImpl.W(5004770)
            val subscribeChanged = composerImpl.j(viewModel)
            var onSubscribeClicked = composerImpl.K()
            if (subscribeChanged || onSubscribeClicked === empty) {
                // SubscriptionCallback with kind 1 is used here; the retry handler below uses the
                // same type with kind 2.
                onSubscribeClicked = SubscriptionCallback(viewModel, 1)
                composerImpl.h0(onSubscribeClicked)
            }
            composerImpl.q(false)

            composerImpl.W(5004770)
            var onAvailableIntervalSelected = composerImpl.K()
            // This handler does not check j, so it is built once from stateHolder with kind 20 and
            // kept while a value is stored.
            if (onAvailableIntervalSelected === empty) {
                onAvailableIntervalSelected = SwitchCallback(stateHolder, 20)
                composerImpl.h0(onAvailableIntervalSelected)
            }
            composerImpl.q(false)

            SubscriptionSettingsContent(
                viewDataState.subscriptions,
                state,
                onSubscriptionPlanSelected as (Any?) -> Unit,
                onBillingCycleChanged as (Any?) -> Unit,
                onSubscribeClicked as () -> Unit,
                onAvailableIntervalSelected as (Any?) -> Unit,
                composerImpl,
                196616
            )
            composerImpl.q(false)
        } else if (viewDataState is ErrorSubscriptionState) {
            val composerImpl = composer as n_2
            composerImpl.W(2006309304)
            composerImpl.W(5004770)
            val retryChanged = composerImpl.j(viewModel)
            var onTryAgainClicked = composerImpl.K()
            // The retry handler is rebuilt only when j(viewModel) returns true or nothing is
            // stored yet.
            if (retryChanged || onTryAgainClicked === empty) {
                onTryAgainClicked = SubscriptionCallback(viewModel, 2)
                composerImpl.h0(onTryAgainClicked)
            }
            composerImpl.q(false)
            ErrorRetryView(onTryAgainClicked as () -> Unit, composerImpl, 0)
            composerImpl.q(false)
        } else {
            // Anything that is not the InitialSubscriptionState object opens and closes its own
            // group, then throws NoWhenBranchMatchedException.
            if (viewDataState != InitialSubscriptionState) {
                val composerImpl = composer as n_2
                composerImpl.W(2006286582)
                composerImpl.q(false)
                throw NoWhenBranchMatchedException()
            }
            val composerImpl = composer as n_2
            composerImpl.W(2006312697)
            // The initial state shows only DividerLine, passing 0 as its flags.
            DividerLine(composerImpl, 0)
            composerImpl.q(false)
        }
    }
}
