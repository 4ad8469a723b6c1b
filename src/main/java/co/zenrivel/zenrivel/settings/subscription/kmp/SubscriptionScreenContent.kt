/*
 * Lays out the subscription screen as a full-size node padded for the system bars. Inside, it
 * calls m_2.c with AICoachUiLambda content, passes the current ScreenEvents and
 * SubscriptionViewStateContent to n_2.g from androidx.compose.animation, and shows a
 * PlanChangeDialog while purchaseStateFlow holds a value. viewModel and stateHolder are shared
 * with the nested content, and purchaseStateFlow is given to both dialog handlers. Handlers are
 * kept through K and h0 and are rebuilt only when the stored value is the i_2.a marker, or, for
 * the switch handler, also when j(viewModel) returns true.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.`WindowInsetsPadding_androidKt$systemBarsPadding$$inlined$windowInsetsPadding$1`
import androidx.compose.runtime.W_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p0_2
import androidx.compose.ui.node.g_2
import co.zenrivel.zenrivel.coaching.ai.ResetFlagAction
import co.zenrivel.zenrivel.coaching.ai.ui.AICoachUiLambda
import co.zenrivel.zenrivel.repositories.persistence.SwitchLambda
import co.zenrivel.zenrivel.shared.viewmodels.ScreenEvents
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionKmpViewModel
import composeutil.ComposeNodeUpdater
import subscription.model.SwitchModalState
import subscription.model.ShowSwitchConsumerProductModal
import theme.AppColors

/**
 * The four fields are captured once and read on every call. The two d0_2 fields are read through
 * value each time invoke runs.
 */
class SubscriptionScreenContent(
    @JvmField val viewModel: SubscriptionKmpViewModel,
    @JvmField val viewStateFlow: d0_2<ScreenEvents>,
    @JvmField val stateHolder: c0_2,
    @JvmField val purchaseStateFlow: d0_2<SwitchModalState?>
) : (j_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: j_2, changed: Int) {
        // This uses the same skip rule as the other content functions: the low two bits of changed
        // equal 2 and y() is true.
        if ((changed and 3) == 2 && (composer as n_2).y()) {
            (composer as n_2).Q()
        } else {
            val fillMaxSize: FillElement = C0_2.c
            // Combines the FillElement C0_2.c with the system bars inset padding element into one
            // modifier for the outer node.
            val modifier: androidx.compose.ui.s = androidx.compose.ui.a_2.a(
                fillMaxSize,
                `WindowInsetsPadding_androidKt$systemBarsPadding$$inlined$windowInsetsPadding$1`()
            )
            val measurePolicy = androidx.compose.foundation.layout.t_2.a(
                androidx.compose.foundation.layout.k_2.c,
                androidx.compose.ui.d_2.n,
                composer,
                0
            )
            val composerImpl = composer as n_2
            val compositeKeyHash = composerImpl.P_3
            val localMap: p0_2 = composerImpl.n()
            val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
            val constructor = g_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.k0()
            }
            androidx.compose.runtime.b_2.s(composer, measurePolicy, g_2.f)
            androidx.compose.runtime.b_2.s(composer, localMap, g_2.e)
            val setCompositeKeyHash = g_2.g
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                ComposeNodeUpdater.updateCompositeKeyHash(
                    compositeKeyHash,
                    composerImpl,
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }
            androidx.compose.runtime.b_2.s(composer, materializedModifier, g_2.d)

            val viewModel = this.viewModel
            // viewModel goes into AICoachUiLambda with kind 3, wrapped by h_2.d under its own
            // fixed key.
            androidx.compose.material.m_2.c(
                f_2.a,
                null,
                androidx.compose.runtime.internal.h_2.d(-1366630981, AICoachUiLambda(viewModel, 3), composer),
                null,
                AppColors.background,
                AppColors.onBackground,
                0,
                composer,
                1794438,
                10
            )
            // viewStateFlow.value is read during this call. The spec is b_2.w(300, 0, null, 6) and
            // the label is "Subscription Loading Animation"; the content gets viewModel and
            // stateHolder.
            androidx.compose.animation.n_2.g(
                viewStateFlow.value,
                null,
                androidx.compose.animation.core.b_2.w(300, 0, null, 6),
                "Subscription Loading Animation",
                androidx.compose.runtime.internal.h_2.d(
                    -283945497,
                    SubscriptionViewStateContent(viewModel, stateHolder),
                    composer
                ),
                composer,
                28032,
                2
            )

            val purchaseStateFlow = this.purchaseStateFlow
            val purchaseEvent = purchaseStateFlow.value
            // This W pairs with the q(false) after the if, so the dialog section is bracketed the
            // same way whether or not an event is present.
            composerImpl.W(-1406895674)
            if (purchaseEvent != null) {
                composerImpl.W(-1406895006)
                // ShowSwitchConsumerProductModal is the only accepted non-null value. Any other
                // SwitchModalState subtype throws NoWhenBranchMatchedException, so a new subtype
                // needs its own branch here.
                if (purchaseEvent !is ShowSwitchConsumerProductModal) {
                    throw NoWhenBranchMatchedException()
                }
                composerImpl.W(5004770)
                var onResetState = composerImpl.K()
                val empty: W_2 = i_2.a
                // onResetState is rebuilt only when the stored value is the i_2.a marker. It does
                // not check purchaseStateFlow, so the first ResetFlagAction is kept afterwards.
                if (onResetState === empty) {
                    onResetState = ResetFlagAction(purchaseStateFlow, 3)
                    composerImpl.h0(onResetState)
                }
                composerImpl.q(false)
                composerImpl.W(-1633490746)
                val viewModelChanged = composerImpl.j(viewModel)
                var onSwitch = composerImpl.K()
                // onSwitch is rebuilt when j(viewModel) returns true or nothing is stored yet. It
                // then captures the current viewModel and purchaseStateFlow with kind 7.
                if (viewModelChanged || onSwitch === empty) {
                    onSwitch = SwitchLambda(7, viewModel, purchaseStateFlow)
                    composerImpl.h0(onSwitch)
                }
                composerImpl.q(false)
                val price = purchaseEvent.price
                // Every dialog argument comes straight from the event, apart from the two stored
                // handlers, which are cast to their function types.
                PlanChangeDialog(
                    purchaseEvent.planName,
                    purchaseEvent.nextBillingCycleStart,
                    purchaseEvent.billingCycle,
                    price,
                    purchaseEvent.currency,
                    purchaseEvent.promotion,
                    onResetState as () -> Unit,
                    onSwitch as (Any?) -> Unit,
                    composer,
                    1572864
                )
                composerImpl.q(false)
            }
            composerImpl.q(false)
            // The final q(true) closes the node opened before its properties were set, after the
            // dialog section's q(false).
            composerImpl.q(true)
        }
    }
}
