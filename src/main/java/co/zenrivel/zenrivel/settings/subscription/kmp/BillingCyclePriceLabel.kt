/*
 * Builds the label for one subscription interval: a main text line picked from the interval's
 * billing cycle and, for some cycles, a second line, both in one tint chosen by isSelected. The
 * invoke method either takes the skip path through Q or builds a node. To build it, it gets a
 * measure policy from t_2.a, sets the policy, the locals map, the composite key hash and the
 * modifier, then calls r2_2.b once or twice. The same switchMap lookup chooses both text ids, so
 * each cycle's entries in the two when blocks must be changed together.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import androidx.compose.material.r2_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p0_2
import androidx.compose.ui.node.g_2
import com.google.android.gms.internal.mlkit_vision_common.y3
import composeutil.ComposeNodeUpdater
import subscription.model.AvailableIntervalSubscriptions
import theme.AppColors
import theme.AppTypography

/**
 * Holds isSelected and billingInfo and runs as a function of a composer and a changed bit mask.
 */
class BillingCyclePriceLabel(
    @JvmField val isSelected: Boolean,
    @JvmField val billingInfo: AvailableIntervalSubscriptions
) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        // The skip path runs only when the low two bits of changed equal 2 and y() is true. For
        // example, changed = 6 gives 6 and 3 = 2, while changed = 7 gives 3 and always builds.
        if ((changed and 3) == 2 && (composer as n_2).y()) {
            (composer as n_2).Q()
        } else {
            // Both text lines get the same tint: AppColors.primary when selected, otherwise
            // AppColors.onBackground.
            val tint = if (isSelected) AppColors.primary else AppColors.onBackground
            val horizontalAlignment: androidx.compose.ui.j_2 = androidx.compose.ui.d_2.o
            val modifier: androidx.compose.ui.p = androidx.compose.ui.p.b
            val measurePolicy = androidx.compose.foundation.layout.t_2.a(
                androidx.compose.foundation.layout.k_2.c,
                horizontalAlignment,
                composer,
                48
            )
            val composerImpl = composer as n_2
            val compositeKeyHash = composerImpl.P_3
            val localMap: p0_2 = composerImpl.n()
            val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
            val constructor = g_2.b
            composerImpl.a0()
            // O picks between m(constructor) and k0(), so only one of the two runs on each call.
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.k0()
            }
            androidx.compose.runtime.b_2.s(composer, measurePolicy, g_2.f)
            androidx.compose.runtime.b_2.s(composer, localMap, g_2.e)
            val setCompositeKeyHash = g_2.g
            // The hash update runs only when O is true or K() returns a value other than
            // compositeKeyHash.
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                ComposeNodeUpdater.updateCompositeKeyHash(
                    compositeKeyHash,
                    composerImpl,
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }
            androidx.compose.runtime.b_2.s(composer, materializedModifier, g_2.d)

            val billingInfo = this.billingInfo
            val billingCycle = billingInfo.billingCycle
            val switchMap = u_2.`$SwitchMap$co$zenrivel$zenrivel$shared$models$ProductPriceKmp$BillingCycle`
            // A mapped value of 5 throws IllegalStateException before any text goes to r2_2.b. Any
            // value outside 1 to 5 throws NoWhenBranchMatchedException.
            val billingCycleTextId = when (switchMap[billingCycle.ordinal]) {
                1 -> 2132018349
                2 -> 2132018352
                3 -> 2132018354
                4 -> 2132018322
                5 -> throw IllegalStateException("billing cycle is unknown")
                else -> throw NoWhenBranchMatchedException()
            }
            r2_2.b(
                y3.b(composer, billingCycleTextId), null, tint, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, AppTypography.body(composer), composer, 0, 0, 65530
            )

            // Only some billing cycles show an additional plan cost line.
            val billingCycleText: Int? = when (switchMap[billingInfo.billingCycle.ordinal]) {
                1, 5 -> null
                2 -> 2132018353
                3 -> 2132018355
                4 -> 2132018323
                else -> throw NoWhenBranchMatchedException()
            }
            // W here pairs with the q(false) below. That pair runs whether or not the second line
            // is drawn.
            composerImpl.W(-1932256121)
            if (billingCycleText != null) {
                r2_2.b(
                    y3.b(composer, billingCycleText), null, tint, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, AppTypography.caption(composer), composer, 0, 0, 65530
                )
            }
            composerImpl.q(false)
            // The closing q(true) comes last, after the a0() call that came before the node's
            // properties were set.
            composerImpl.q(true)
        }
    }
}
