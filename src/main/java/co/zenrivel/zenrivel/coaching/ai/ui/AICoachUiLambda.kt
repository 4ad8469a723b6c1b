/*
 * Supplies four composable content lambdas chosen by variant. Each takes the composer as p1 and
 * change flags as p2, and each skips through Q() under the same flag test. Variant 0 shows the
 * user name as padded body text, and variant 1 shows the settings screen for a fragment's view
 * model. Variant 2 nests two layout nodes around PlanDetails for a pending plan change. Any other
 * value shows an icon button whose click action is kept per view model. receiver is cast to a
 * different type in each branch, so it must match its variant.
 */
package co.zenrivel.zenrivel.coaching.ai.ui

import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.material.R0_2
import androidx.compose.material.r2_2
import androidx.compose.runtime.p0_2
import androidx.compose.ui.s
import androidx.compose.ui.text.N_2
import co.zenrivel.zenrivel.settings.subscription.kmp.ComposableSingletons
import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionKmpFragment
import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionSettingsKt
import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionViewModelActions
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionKmpViewModel
import co.zenrivel.zenrivel.shared.viewmodels.UserSummary
import subscription.model.PendingPlanChange
import theme.PiColors
import theme.PiTypography
import uihelpers.ComposeNodeHelpers

/**
 * Composable content lambdas; [variant] selects which content is emitted for [receiver].
 */
class AICoachUiLambda(@JvmField val receiver: Any?, @JvmField val variant: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.j_2
                // Skips only when p2 masked with 3 equals 2 and y() is true. A p2 of 2 may skip,
                // while 0, 1 or 3 always emit; every branch uses this test.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.n_2).y()) {
                    composer.Q()
                } else {
                    val name = (receiver as UserSummary).name
                    val style: N_2 = PiTypography.bodyStyle(composer)
                    val color = PiColors.headerText
                    // The name gets PiColors.headerText as its color argument, while the sheet
                    // title in AICoachBottomSheetContent passes 0L there.
                    r2_2.b(name, androidx.compose.foundation.layout.b_2.w(androidx.compose.ui.p.b, 16f), color, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 432, 0, 65528)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.j_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.n_2).y()) {
                    composer.Q()
                } else {
                    // The fragment's viewModel is read on every call that is not skipped and is
                    // passed with flag 8.
                    SubscriptionSettingsKt.SubscriptionSettingsScreen((receiver as SubscriptionKmpFragment).viewModel, composer, 8)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.j_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.n_2).y()) {
                    composer.Q()
                } else {
                    // Outer column
                    val modifier = androidx.compose.ui.p.b
                    val arrangement = androidx.compose.foundation.layout.k_2.c
                    val alignment = androidx.compose.ui.d_2.n
                    // Both columns build their measure policy from this same arrangement and
                    // alignment pair.
                    val measurePolicy: u_2 = t_2.a(arrangement, alignment, composer, 0)
                    val composerImpl = composer as androidx.compose.runtime.n_2
                    val keyHash = composerImpl.P_3
                    val localMap: p0_2 = composerImpl.n()
                    val materialized: s = androidx.compose.ui.a_2.c(composer, modifier)
                    val constructor = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    // The setters are held in locals so the inner node reuses the same four
                    // setters and the same constructor.
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.b_2.s(composer, measurePolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.b_2.s(composer, localMap, setLocalMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.K() != keyHash) {
                        ComposeNodeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setCompositeKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.b_2.s(composer, materialized, setModifier)

                    // Inner padded column
                    val padding = 16f
                    // Of the four sizes, only the fourth is 0; this modifier is the one point
                    // where the inner column differs from the outer one.
                    val innerModifier: s = androidx.compose.foundation.layout.b_2.A(modifier, padding, padding, padding, 0.0f, 8)
                    val innerMeasurePolicy: u_2 = t_2.a(arrangement, alignment, composer, 0)
                    // The inner node reads its own key hash and local map, because P_3 and n() are
                    // read again after the outer node was opened.
                    val innerKeyHash = composerImpl.P_3
                    val innerLocalMap: p0_2 = composerImpl.n()
                    val innerMaterialized: s = androidx.compose.ui.a_2.c(composer, innerModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    androidx.compose.runtime.b_2.s(composer, innerMeasurePolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.s(composer, innerLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.K() != innerKeyHash) {
                        ComposeNodeHelpers.updateCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.s(composer, innerMaterialized, setModifier)

                    // A receiver of any other type makes this cast throw before PlanDetails is
                    // called.
                    val plan = receiver as PendingPlanChange
                    val title = plan.title
                    val features: ArrayList<*> = plan.features
                    val priceText = plan.priceText
                    val amount = plan.amount
                    // Fields reach PlanDetails in this order: title, subtitle, description, label,
                    // price text, amount, features.
                    SubscriptionSettingsKt.PlanDetails(title, plan.subtitle, plan.description, plan.label, priceText, amount,
                            features, composer, 0)
                    // There are two q(true) calls, one for each of the two a0 openings above.
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
                return Unit
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.j_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.n_2).y()) {
                    composer.Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.n_2
                    composerImpl.W(5004770)
                    val viewModel = receiver as SubscriptionKmpViewModel
                    val changed = composerImpl.j(viewModel)
                    var remembered = composerImpl.K()
                    // A new SubscriptionViewModelActions with variant 0 is built and stored with
                    // h0 only when j reports that the view model changed or when K() returns the
                    // marker; otherwise the value from K() is reused.
                    if (changed || remembered === androidx.compose.runtime.i_2.a) {
                        remembered = SubscriptionViewModelActions(viewModel, 0)
                        composerImpl.h0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    // The kept action is the click argument of R0_2.a, with
                    // ComposableSingletons.iconButtonContent as its content.
                    R0_2.a(onClick, null, false, null, ComposableSingletons.iconButtonContent, composerImpl, 24576, 14)
                }
                return Unit
            }
        }
    }
}
