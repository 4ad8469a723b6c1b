/*
 * Draws a button label as text and picks one of three styles from the variant number given at
 * construction. Variant 0 passes the button text style and AppColors.buttonText into N_2.a.
 * Variant 1 uses the button style unchanged. Any other value builds its style from the body style.
 * Every branch passes the same textAlign and the label into r2_2.b.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import androidx.compose.foundation.layout.z0_2
import androidx.compose.material.r2_2
import androidx.compose.ui.text.N_2

import theme.AppColors
import theme.AppTextStyles

/**
 * label is the only text drawn, and every variant value other than 0 or 1 falls to the body-style
 * branch.
 */
internal class SubscriptionButtonContent(
    private val label: String,
    private val variant: Int,
) : Function3<z0_2, androidx.compose.runtime.j_2, Int, Unit> {
    override fun invoke(
        scope: z0_2,
        composer: androidx.compose.runtime.j_2,
        changed: Int,
    ): Unit = when (variant) {
        // The skip test keeps bits 0 and 4 of changed. With changed 16 the masked value is 16, so
        // y() decides whether Q() is called instead of drawing. With changed 17 it is 17, and the
        // label is always drawn.
        0 ->
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.n_2).y()) {
                composer.Q()
            } else {
                val textAlign = androidx.compose.ui.text.style.j_2(3)
                val style =
                    N_2.a(
                        AppTextStyles.button(composer),
                        AppColors.buttonText,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        16777214,
                    )
                // This call is identical in all three branches except for the style argument, so a
                // change to any other argument has to be repeated in each of them.
                r2_2.b(
                    label, null, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
                    style, composer, 0, 0, 65022,
                )
            }
        1 ->
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.n_2).y()) {
                composer.Q()
            } else {
                val textAlign = androidx.compose.ui.text.style.j_2(3)
                // The button style is passed on without an override, so the label takes whatever
                // color that style already carries.
                val style = AppTextStyles.button(composer)
                r2_2.b(
                    label, null, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
                    style, composer, 0, 0, 65022,
                )
            }
        else ->
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.n_2).y()) {
                composer.Q()
            } else {
                val textAlign = androidx.compose.ui.text.style.j_2(3)
                // This style starts from the body style rather than the button style and passes
                // v_2.j and k_2.c into slots that variant 0 leaves empty, with its own trailing
                // mask.
                val style =
                    N_2.a(
                        AppTextStyles.body(composer),
                        0L,
                        0L,
                        androidx.compose.ui.text.font.v_2.j,
                        null,
                        0L,
                        androidx.compose.ui.text.style.k_2.c,
                        0L,
                        null,
                        null,
                        16773115,
                    )
                r2_2.b(
                    label, null, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
                    style, composer, 0, 0, 65022,
                )
            }
    }
}
