/*
 * Emits a box filled with enabledColor when isEnabled is true, or with disabledColor otherwise,
 * using shape g_2.a and a modifier built from 32. The box holds the icon with resource id
 * 2131230860, drawn with the content description "Send message" and a modifier built from 14.
 * Emission is skipped when the low two bits of degree equal 2 and the composer's y() check passes;
 * in that case only Q() is called.
 */
package app.ui.chat

import S.g_2
import androidx.compose.foundation.i_2
import androidx.compose.foundation.layout.C0_2
import androidx.compose.material3.b1_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.p
import com.google.android.gms.internal.mlkit_vision_common.w3_2

class SendButton(
    val enabledColor: Long,
    val isEnabled: Boolean,
    val disabledColor: Long
) : (j_2, Int) -> Unit {

    override fun invoke(composerEffect: j_2, degree: Int) {
        if ((degree and 3) == 2 && (composerEffect as androidx.compose.runtime.n_2).y()) {
            (composerEffect as androidx.compose.runtime.n_2).Q()
        } else {
            val modifier = p.b
            val circleModifier = i_2.g(
                C0_2.l(modifier, 32),
                if (isEnabled) enabledColor else disabledColor,
                g_2.a
            )
            // The measure policy uses alignment d_2.f and passes false as its second argument.
            val measurePolicy = androidx.compose.foundation.layout.n_2.d(androidx.compose.ui.d_2.f, false)
            val composer = composerEffect as androidx.compose.runtime.n_2
            // The key hash is read before the node is emitted so it can be compared against the
            // value returned by K() below.
            val compositeKeyHash = composer.P_3
            val localMap = composer.n()
            val materialized = androidx.compose.ui.a_2.c(composerEffect, circleModifier)
            val factory = androidx.compose.ui.node.g_2.b

            // Emit the box node that holds the centered icon
            composer.a0()
            // When composer.O is set, a new node is built through factory; otherwise k0() is
            // called on the existing one.
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.k0()
            }
            androidx.compose.runtime.b_2.s(composerEffect, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.b_2.s(composerEffect, localMap, androidx.compose.ui.node.g_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
            // The key hash is written only for a new node, or when the stored value differs from
            // the one read earlier. This avoids rewriting it on every recomposition.
            if (composer.O || composer.K() != compositeKeyHash) {
                A.d_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.s(composerEffect, materialized, androidx.compose.ui.node.g_2.d)

            val painter = w3_2.b(composerEffect, 2131230860)
            b1_2.a(painter, "Send message", C0_2.l(modifier, 14), r_2.f, composerEffect, 3504, 0)
            // This closes the node opened by a0() above, so the icon emitted before it ends up
            // inside the box.
            composer.q(true)
        }
    }
}
