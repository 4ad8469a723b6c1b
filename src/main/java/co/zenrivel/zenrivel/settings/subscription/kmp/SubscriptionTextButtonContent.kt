/*
 * Draws a text button's label, with an optional icon after it whose size tracks the label's font
 * size. The label's style is the body style adjusted through N_2.a, and when icon is null only the
 * text is drawn. Before deciding whether to skip, it folds into the changed mask whether scope has
 * changed.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.material.S0_2
import androidx.compose.material.r2_2
import androidx.compose.ui.platform.c0_2
import androidx.compose.ui.text.N_2

import theme.AppColors
import theme.AppTextStyles

internal class SubscriptionTextButtonContent(
    private val text: String,
    private val icon: androidx.compose.ui.graphics.painter.b_2?,
    private val iconSpacing: Float,
) : Function3<z0_2, androidx.compose.runtime.j_2, Int, Unit> {
    override fun invoke(
        scope: z0_2,
        composer: androidx.compose.runtime.j_2,
        changed: Int,
    ): Unit {
        // Record whether the row scope changed when the caller left it undecided
        val dirty =
            if ((changed and 6) == 0) {
                // With changed 0 and h(scope) false, dirty is 2, and 2 masked with 0x13 is 2, so
                // the label is drawn. With changed 16 it becomes 18, and only in that case does
                // y() decide whether Q() is called instead.
                changed or (if ((composer as androidx.compose.runtime.n_2).h(scope)) 4 else 2)
            } else {
                changed
            }
        if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.n_2).y()) {
            composer.Q()
        } else {
            val textStyle =
                N_2.a(
                    AppTextStyles.body(composer),
                    0L,
                    0L,
                    androidx.compose.ui.text.font.v_2.j,
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    16777211,
                )
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.W(1641277836)
            composerImpl.q(false)
            r2_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle, composerImpl, 0, 0, 65534,
            )
            if (icon != null) {
                // Icon size follows the label's font size
                val textSize = composerImpl.l(c0_2.h).H(textStyle.a.b)
                // With iconSpacing 0.25 and a text size of 16, the icon gets (1 + 0.25) * 16 = 20.
                // An iconSpacing of 0 makes the icon exactly as large as the text.
                val iconSize = (1 + iconSpacing) * textSize

                // The icon is tinted with AppColors.iconTint, and its size modifier is passed
                // through the scope's b before use.
                S0_2.a(
                    icon,
                    null,
                    scope.b(C0_2.l(androidx.compose.ui.p.b, iconSize)),
                    AppColors.iconTint,
                    composerImpl,
                    3120,
                    0,
                )
            }
        }
        return Unit
    }
}
