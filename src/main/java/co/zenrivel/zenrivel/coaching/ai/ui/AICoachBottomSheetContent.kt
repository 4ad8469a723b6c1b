/*
 * Emits one layout node sized by width, whose children are a title, a divider, a full-width
 * clickable surface, and then either an empty-state message or a weighted lazy list. The click
 * action and the list content are each kept between calls and rebuilt only when their inputs
 * change. The click action is AICoachBottomSheetAction with variant 2, so a click launches
 * hideSheetAndNotify on scope. The list content is ConversationListContent with variant 1, built
 * from the same scope, sheet state and onSelect plus onConversationClick.
 */
package co.zenrivel.zenrivel.coaching.ai.ui

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.material.h1_2
import androidx.compose.material.r2_2
import androidx.compose.runtime.W_2
import androidx.compose.runtime.p0_2
import androidx.compose.ui.s
import androidx.compose.ui.text.N_2
import com.google.android.gms.internal.mlkit_vision_common.y3
import conversations.ConversationListContent
import kotlinx.coroutines.CoroutineScope
import theme.PiColors
import theme.PiDividers
import theme.PiTypography
import uihelpers.ComposeNodeHelpers
import validation.Preconditions

/**
 * Content of the conversations modal bottom sheet: title, divider, action surface and the conversation list.
 */
class AICoachBottomSheetContent(
    @JvmField val width: Float,
    @JvmField val scope: CoroutineScope,
    @JvmField val sheetState: h1_2,
    @JvmField val onSelect: Function0<*>,
    @JvmField val onClose: Function0<*>,
    @JvmField val list: List<*>,
    @JvmField val onConversationClick: Function1<*, *>,
) : (v_2, androidx.compose.runtime.j_2, Int) -> Any? {

    override fun invoke(columnScope: v_2, composer: androidx.compose.runtime.j_2, changed: Int): Any? {
        // Calls Q() and emits nothing only when changed masked with 0x11 equals 16 and y() is
        // true. For example, changed 0x10 masks to 16 and may skip, while 0x11 masks to 17 and
        // always emits.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.n_2).y()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.p.b
            val fillWidth: s = C0_2.a
            // Only sized carries width; the plain fillWidth is reused later by the surface and the
            // list.
            val sized: s = C0_2.c(fillWidth, width)
            val measurePolicy: u_2 = t_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.d_2.n, composer, 0)
            val composerImpl = composer as androidx.compose.runtime.n_2
            val keyHash = composerImpl.P_3
            val localMap: p0_2 = composerImpl.n()
            val materialized: s = androidx.compose.ui.a_2.c(composer, sized)
            val constructor = androidx.compose.ui.node.g_2.b
            composerImpl.a0()
            // O decides between m(constructor) and k0(); either way, the following s calls then
            // set the measure policy, local map and modifier.
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.k0()
            }
            androidx.compose.runtime.b_2.s(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.b_2.s(composer, localMap, androidx.compose.ui.node.g_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
            // The key hash is written when O is true or when K() returns something other than the
            // keyHash read from P_3 before a0 was called.
            if (composerImpl.O || composerImpl.K() != keyHash) {
                ComposeNodeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.s(composer, materialized, androidx.compose.ui.node.g_2.d)
            val title = y3.b(composer, 2132018537)
            val titleStyle: N_2 = PiTypography.titleStyle(composer)
            val padding = 16f
            r2_2.b(title, androidx.compose.foundation.layout.b_2.w(modifier, padding), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
            androidx.compose.material.f_2.d(null, PiDividers.color, 1f, 0.0f, composer, 432, 9)
            val surfaceColor = PiColors.buttonBackground
            val elevation = 0f
            composerImpl.W(-1224400529)
            // Uses or rather than ||, so j or h runs on all four inputs every time, even after an
            // earlier one reports a change.
            val anyChanged = composerImpl.j(scope) or composerImpl.j(sheetState) or composerImpl.h(onSelect) or
                    composerImpl.h(onClose)
            var remembered = composerImpl.K()
            val empty: W_2 = androidx.compose.runtime.i_2.a
            // A new action is built and stored with h0 when an input changed or when K() returned
            // the marker i_2.a; otherwise the value from K() is reused as the click handler.
            if (anyChanged || remembered === empty) {
                // Variant 2 reaches the else branch of AICoachBottomSheetAction, which launches
                // hideSheetAndNotify on scope with sheetState, onSelect and onClose.
                val action = AICoachBottomSheetAction(scope, sheetState, onSelect, onClose, 2)
                composerImpl.h0(action)
                remembered = action
            }
            val onClick = remembered as Function0<*>
            composerImpl.q(false)
            androidx.compose.material.f_2.l(onClick, fillWidth, false, null, surfaceColor, 0L, null, elevation, null,
                    AICoachComposableSingletons.actionContent, composer, 817913904, 364)
            // An empty list shows a single padded message instead, so ConversationListContent is
            // never built for it.
            if (list.isEmpty()) {
                composerImpl.W(358741947)
                val message = y3.b(composer, 2132018056)
                val messageStyle: N_2 = PiTypography.bodyStyle(composer)
                val padded: s = androidx.compose.foundation.layout.b_2.w(modifier, padding)
                val centered = androidx.compose.ui.d_2.o
                r2_2.b(message, padded.w(HorizontalAlignElement(centered)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, messageStyle, composer, 0, 0, 65532)
                composerImpl.q(false)
            } else {
                composerImpl.W(359182302)
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                val weighted: s = fillWidth.w(LayoutWeightElement(1.0f, true))
                composerImpl.W(-1224400529)
                // Unlike the surface check, this one also watches list and onConversationClick but
                // not onClose. These are exactly the inputs ConversationListContent receives.
                val listChanged = composerImpl.j(list) or composerImpl.j(scope) or composerImpl.j(sheetState) or
                        composerImpl.h(onSelect)
                val anyListChanged = listChanged or composerImpl.h(onConversationClick)
                var content = composerImpl.K()
                if (anyListChanged || content === empty) {
                    val listContent = ConversationListContent(list, scope, sheetState, onSelect, onConversationClick, 1)
                    composerImpl.h0(listContent)
                    content = listContent
                }
                val lazyContent = content as Function1<*, *>
                composerImpl.q(false)
                androidx.compose.foundation.lazy.b_2.a(weighted, null, null, false, null, null, null, false, null, lazyContent,
                        composer, 0, 510)
                composerImpl.q(false)
            }
            androidx.compose.foundation.layout.b_2.g(composer, C0_2.c(modifier, padding))
            // Each W call is matched by a q(false) inside its own branch; the single q(true) comes
            // after all the children of the node opened by a0.
            composerImpl.q(true)
        }
        return Unit
    }
}
