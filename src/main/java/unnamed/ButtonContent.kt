/*
 * An enum whose two constants are three-argument functions over z0_2, j_2 and Int. Each one either
 * calls Q() on the j_2 argument or looks up a string resource through y3.b and passes it to
 * m3_2.b. TEXT_BUTTON_CONTENT also builds a style from AppTypography.smallStyle, while
 * BUTTON_CONTENT passes r_2.f instead.
 */
package unnamed

import androidx.compose.foundation.layout.z0_2
import androidx.compose.material3.m3_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.text.N_2
import androidx.compose.ui.text.style.k_2

import app.theme.AppTypography

import co.zenrivel.zenrivel.R

import com.google.android.gms.internal.mlkit_vision_common.y3

enum class ButtonContent : Function3<z0_2, j_2, Int, Unit> {
    TEXT_BUTTON_CONTENT {

        override fun invoke(p1: z0_2, p2: j_2, p3: Int) {
            // Mask 17 keeps bits 0 and 4. p3=16 or 18 passes the test, so Q() is called when y()
            // is also true, while p3=17 or 0 always reaches m3_2.b.
            if ((p3 and 17) == 16 && (p2 as n_2).y()) {
                p2.Q()
            } else {
                m3_2.b(
                        y3.b(p2, R.string.assessment_incomplete_no_thanks),
                        null,
                        0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        N_2.a(
                                AppTypography.smallStyle(p2),
                                0L, 0L, null, null, 0L, k_2.c, 0L, null, null, 16773119
                        ), p2, 0, 0, 65534
                )
            }
        }
    },
    BUTTON_CONTENT {

        override fun invoke(p1: z0_2, p2: j_2, p3: Int) {
            if ((p3 and 17) == 16 && (p2 as n_2).y()) {
                p2.Q()
            } else {
                m3_2.b(
                        y3.b(p2, R.string.assessment_incomplete_button),
                        null,
                        r_2.f,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 384, 0, 131066
                )
            }
        }
    };

}
