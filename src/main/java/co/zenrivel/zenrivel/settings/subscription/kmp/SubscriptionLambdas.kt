/*
 * Holds three composable blocks for the subscription screen, each an object that implements
 * Function2 over the composer and a changed mask. Content builds a padded outer column that
 * contains a row, and the row holds a weighted column with a headline and a body text, followed by
 * an image. BackIcon draws a back-arrow vector that is built once and cached, with a content
 * description taken from resources. Title draws the fixed text Subscription. Each block first
 * tests the low two bits of changed and calls Q() instead of emitting when they equal 2 and y() is
 * true.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material.S0_2
import androidx.compose.material.r2_2
import androidx.compose.ui.graphics.U

import com.google.android.gms.internal.mlkit_vision_common.w3_2
import com.google.android.gms.internal.mlkit_vision_common.y3

import composeutil.NodeUpdates
import preconditions.Preconditions
import theme.AppTextStyles

/**
 * Composable content blocks of the subscription screen.
 */
internal object SubscriptionLambdas {
    internal object Content : Function2<androidx.compose.runtime.j_2, Int, Unit> {
        override fun invoke(composer: androidx.compose.runtime.j_2, changed: Int): Unit {
            // With changed 2 the masked value is 2, so y() decides. With changed 0 or 3 the
            // content is always built.
            if ((changed and 0x3) == 0x2 && (composer as androidx.compose.runtime.n_2).y()) {
                composer.Q()
            } else {
                val base = androidx.compose.ui.p.b
                // This one value goes to the outer modifier, to the row's arrangement and to the
                // spacer between the two texts, so changing it changes all three.
                val spacing = 16f
                val paddedModifier = androidx.compose.foundation.layout.b_2.w(base, spacing)
                val verticalArrangement = androidx.compose.foundation.layout.k_2.c
                val horizontalAlignment = androidx.compose.ui.d_2.n

                // Outer column
                val outerPolicy =
                    androidx.compose.foundation.layout.t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.n_2
                val outerKeyHash = composerImpl.P_3
                val outerLocals = composerImpl.n()
                val outerModifier = androidx.compose.ui.a_2.c(composer, paddedModifier)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.b_2.s(composer, outerPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.b_2.s(composer, outerLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                // The key hash is written only when O is set or K() no longer equals the captured
                // hash.
                if (composerImpl.O || composerImpl.K() != outerKeyHash) {
                    NodeUpdates.updateKeyHash(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.b_2.s(composer, outerModifier, setModifier)

                // Row holding the texts and the image
                val fillWidth = C0_2.a
                val rowPolicy =
                    x0_2.a(
                        androidx.compose.foundation.layout.k_2.g(spacing),
                        androidx.compose.ui.d_2.k,
                        composer,
                        54,
                    )
                val rowKeyHash = composerImpl.P_3
                val rowLocals = composerImpl.n()
                val rowModifier = androidx.compose.ui.a_2.c(composer, fillWidth)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                androidx.compose.runtime.b_2.s(composer, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.s(composer, rowLocals, setLocals)
                if (composerImpl.O || composerImpl.K() != rowKeyHash) {
                    NodeUpdates.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.s(composer, rowModifier, setModifier)

                // Weighted inner column with the texts
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill set lets the inner column take all the row width left after
                // the spacing and the image, so the texts share the row with the image instead of
                // pushing it out.
                val weight = LayoutWeightElement(1.0f, true)
                val innerPolicy =
                    androidx.compose.foundation.layout.t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                val innerKeyHash = composerImpl.P_3
                val innerLocals = composerImpl.n()
                val innerModifier = androidx.compose.ui.a_2.c(composer, weight)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                androidx.compose.runtime.b_2.s(composer, innerPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.s(composer, innerLocals, setLocals)
                if (composerImpl.O || composerImpl.K() != innerKeyHash) {
                    NodeUpdates.updateKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.s(composer, innerModifier, setModifier)
                // The headline and the body each read a string resource and take their style from
                // AppTextStyles, and the gap between them is emitted by b_2.g.
                r2_2.b(
                    y3.b(composer, 2132018059), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, AppTextStyles.headline(composer), composer, 0, 0, 65534,
                )
                androidx.compose.foundation.layout.b_2.g(composer, C0_2.c(base, spacing))
                r2_2.b(
                    y3.b(composer, 2132018058), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, AppTextStyles.body(composer), composer, 0, 0, 65534,
                )
                // This q(true) pairs with the inner column's a0(), so the image that follows is
                // added to the row beside the texts rather than inside the column. The last two
                // q(true) calls close the row and then the outer column, so the opens and closes
                // must stay equal in number.
                composerImpl.q(true)
                // The image comes from a drawable resource and is sized by passing 64 to C0_2.l on
                // the base modifier.
                androidx.compose.foundation.i_2.d(
                    w3_2.b(composer, 2131230899),
                    null,
                    C0_2.l(base, 64f),
                    null,
                    androidx.compose.ui.layout.j_2.a,
                    0.0f,
                    null,
                    composer,
                    25008,
                    104,
                )
                composerImpl.q(true)
                composerImpl.q(true)
            }
            return Unit
        }
    }

    internal object BackIcon : Function2<androidx.compose.runtime.j_2, Int, Unit> {
        override fun invoke(composer: androidx.compose.runtime.j_2, changed: Int): Unit {
            if ((changed and 0x3) == 0x2 && (composer as androidx.compose.runtime.n_2).y()) {
                composer.Q()
            } else {
                // Build the back arrow vector once and cache it
                var arrowBack = com.google.android.gms.internal.mlkit_vision_face_bundled.A_2.a
                if (arrowBack == null) {
                    // All four size arguments are 24, and every coordinate in the path below stays
                    // between 0 and 24.
                    val builder =
                        androidx.compose.ui.graphics.vector.e_2(
                            "AutoMirrored.Filled.ArrowBack",
                            24.0f,
                            24.0f,
                            24.0f,
                            24.0f,
                            0L,
                            0,
                            true,
                            96,
                        )
                    val fill = U(androidx.compose.ui.graphics.r_2.b)
                    val pathBuilder = androidx.compose.ui.graphics.vector.g_2()
                    pathBuilder.g(20.0f, 11.0f)
                    val nodes = pathBuilder.a
                    nodes.add(androidx.compose.ui.graphics.vector.l_2(7.83f))
                    pathBuilder.f(5.59f, -5.59f)
                    pathBuilder.e(12.0f, 4.0f)
                    pathBuilder.f(-8.0f, 8.0f)
                    pathBuilder.f(8.0f, 8.0f)
                    pathBuilder.f(1.41f, -1.41f)
                    pathBuilder.e(7.83f, 13.0f)
                    nodes.add(androidx.compose.ui.graphics.vector.l_2(20.0f))
                    pathBuilder.h(-2.0f)
                    pathBuilder.b()
                    // The finished node list and fill are added to the builder before builder.e()
                    // produces the vector that gets cached.
                    androidx.compose.ui.graphics.vector.e_2.d(builder, nodes, fill)
                    arrowBack = builder.e()
                    com.google.android.gms.internal.mlkit_vision_face_bundled.A_2.a = arrowBack
                }
                // The vector, either cached or just built, is drawn with a content description
                // read from a string resource.
                S0_2.b(arrowBack, y3.b(composer, 2132018031), null, 0L, composer, 0, 12)
            }
            return Unit
        }
    }

    internal object Title : Function2<androidx.compose.runtime.j_2, Int, Unit> {
        override fun invoke(composer: androidx.compose.runtime.j_2, changed: Int): Unit {
            if ((changed and 0x3) == 0x2 && (composer as androidx.compose.runtime.n_2).y()) {
                composer.Q()
            } else {
                // The title is a literal rather than a string resource. This is the only text call
                // here that passes 6 where the others pass 0.
                r2_2.b(
                    "Subscription", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTextStyles.title(composer), composer, 6, 0, 65534,
                )
            }
            return Unit
        }
    }
}
