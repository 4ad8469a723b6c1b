/*
 * Lays out one screen from three callbacks, with variant choosing between two paths. Any variant
 * other than 0 calls S2_2.a with a rounded shape of 24 and a lambda around a new ScreenContent of
 * variant 0, so the callbacks reach the variant-0 body through that wrapper. The variant-0 body
 * opens a node through n_2 calls and sets its value, lambda, key hash and modifier. It then emits,
 * in order, headerContent, two texts, a u_2.b call tied to middleContent, a u_2.h call, a small
 * text and a u_2.l call tied to actionContent, and ends with q(true).
 */
package unnamed

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.material3.O_2
import androidx.compose.material3.Q_2
import androidx.compose.material3.S2_2
import androidx.compose.material3.m3_2
import androidx.compose.material3.x_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.p

import app.common.ComposeHelpers
import app.shape.CornerShapes
import app.theme.AppTypography

import com.google.android.gms.internal.mlkit_vision_common.A2_2
import com.google.android.gms.internal.mlkit_vision_common.y3

class ScreenContent(
        val headerContent: Function0<Unit>,
        val middleContent: Function0<Unit>,
        val actionContent: Function0<Unit>,
        val variant: Int
) : Function2<j_2, Int, Unit> {

    override fun invoke(p2: j_2, p3: Int) {
        when (variant) {
            0 -> {
                // Only the low two bits of p3 count. p3=2 or 6 gives 2 and, if y() is also true,
                // takes the Q() path; p3=3 or 0 always builds the contents.
                if ((p3 and 3) == 2 && (p2 as n_2).y()) {
                    p2.Q()
                } else {
                    val adjusted = androidx.compose.foundation.layout.b_2.w(p.b, 0)
                    val m = t_2.a(
                            k_2.c,
                            androidx.compose.ui.d_2.o,
                            p2,
                            48
                    )
                    val p12_ = p2 as n_2
                    // The hash is read before a0() so that the check further down compares it with
                    // what K() reports afterwards.
                    val compositeKeyHash = p12_.P_3
                    val rememberComposableLambdaN = p12_.n()
                    val modifierComposed = androidx.compose.ui.a_2.c(p2, adjusted)

                    val implFactory = g_2.b
                    p12_.a0()
                    val isInserting = p12_.O
                    // O is read after a0(). When it is true, the node is created through
                    // m(implFactory); otherwise k0() is called instead.
                    when (isInserting) {
                        true -> p12_.m(implFactory)
                        else -> p12_.k0()
                    }
                    androidx.compose.runtime.b_2.s(p2, m, g_2.f)
                    androidx.compose.runtime.b_2.s(p2, rememberComposableLambdaN, g_2.e)

                    val setterSetCompositeKeyHash = g_2.g
                    // The hash setter runs on an inserting pass or when K() no longer equals the
                    // saved hash; a non-inserting pass with an equal hash skips it.
                    if (p12_.O || p12_.K() != compositeKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(compositeKeyHash, p12_, compositeKeyHash, setterSetCompositeKeyHash)
                    }

                    androidx.compose.runtime.b_2.s(p2, modifierComposed, g_2.d)

                    A2_2.a(headerContent, p2, 0)
                    // 16f is both the size passed to C0_2.c and the horizontal value given to
                    // b_2.y and b_2.A, so changing it moves all of them together.
                    val padding = 16f
                    androidx.compose.foundation.layout.b_2.g(p2, C0_2.c(p.b, padding))
                    val fillWidth = C0_2.a
                    // The two upper texts share fillWidth and j_2(3) and differ only in resource
                    // id and typography; the lower text further down uses j_2(5) instead.
                    m3_2.b(
                            y3.b(p2, 2132018055),
                            fillWidth, 0L, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.j_2(3),
                            0L, 0, false, 0, 0, null, AppTypography.titleStyle(p2), p2, 48, 0, 65020
                    )
                    androidx.compose.foundation.layout.b_2.g(p2, C0_2.c(p.b, 8f))
                    m3_2.b(
                            y3.b(p2, 2132018053),
                            fillWidth, 0L, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.j_2(3),
                            0L, 0, false, 0, 0, null, AppTypography.bodyStyle(p2), p2, 48, 0, 65020
                    )
                    val sectionSpacing = 24f
                    androidx.compose.foundation.layout.b_2.g(p2, C0_2.c(p.b, sectionSpacing))
                    // contentColor fills all three remaining color slots of a(), so only the
                    // container color differs from r_2.j.
                    val containerColor = androidx.compose.ui.graphics.x_2.e(4292214893L)
                    val contentColor = r_2.j
                    // The color set starts from the O_2 value read through l(Q_2.a) and overrides
                    // it with the two colors above.
                    val buttonColors = x_2.a(p12_.l(Q_2.a) as O_2).a(containerColor, contentColor, contentColor, contentColor)
                    androidx.compose.material3.u_2.b(
                            middleContent, null, false, null, buttonColors, null, null, null, null,
                            ScreenComposables.buttonLabel, p2, 805306368, 494
                    )
                    androidx.compose.foundation.layout.b_2.g(p2, C0_2.c(p.b, padding))
                    androidx.compose.material3.u_2.h(
                            androidx.compose.foundation.layout.b_2.y(p.b, padding, 0.0f, 2), 0.0f,
                            0L, p2, 6, 6
                    )
                    androidx.compose.foundation.layout.b_2.g(p2, C0_2.c(p.b, padding))
                    m3_2.b(
                            y3.b(p2, 2132018054),
                            androidx.compose.foundation.layout.b_2.y(p.b, padding, 0.0f, 2), 0L, 0L, null, null, null,
                            0L, null, androidx.compose.ui.text.style.j_2(5), 0L, 0, false, 0, 0, null,
                            AppTypography.smallStyle(p2), p2, 48, 0, 65020
                    )
                    val textButtonModifier = androidx.compose.foundation.layout.b_2.A(p.b, padding, 0.0f, 0.0f, 0.0f, 14)
                    androidx.compose.material3.u_2.l(
                            actionContent, textButtonModifier, false, null, null, null, null, null, null,
                            ScreenComposables.textButtonLabel, p2, 805306416, 508
                    )
                    androidx.compose.foundation.layout.b_2.g(p2, C0_2.c(p.b, sectionSpacing))
                    // q(true) follows every child call, so any new element of this body must be
                    // added above it.
                    p12_.q(true)
                }
            }
            else -> {
                // This is the same low-two-bit test as in variant 0.
                if ((3 and p3) == 2 && (p2 as n_2).y()) {
                    p2.Q()
                } else {
                    // The inner ScreenContent is built on each call with variant 0, so it takes
                    // the other branch and nesting stops after one level.
                    S2_2.a(
                            androidx.compose.foundation.layout.b_2.w(C0_2.a, 0),
                            CornerShapes.rounded(24),
                            r_2.f,
                            0L,
                            0.0f,
                            0.0f,
                            null,
                            androidx.compose.runtime.internal.h_2.d(
                                    1864198808,
                                    ScreenContent(headerContent, middleContent, actionContent, 0),
                                    p2
                            ),
                            p2, 12583302, 120
                    )
                }
            }
        }
    }
}
