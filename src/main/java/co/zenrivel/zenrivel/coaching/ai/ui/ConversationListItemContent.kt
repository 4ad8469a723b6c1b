/*
 * Composes one lazy-list row for items[p2] as a UserSummary. A ConversationSelectAction click
 * handler is taken from K unless a captured value changed. It is then handed to f_2.l with a
 * full-width modifier, the list background, zero elevation and an AICoachUiLambda content block. A
 * divider with 16 start padding may follow.
 */
package co.zenrivel.zenrivel.coaching.ai.ui

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.f_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import co.zenrivel.zenrivel.shared.viewmodels.UserSummary
import colors.LineColors
import colors.SurfaceColors
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function4

// One row of the conversation list: a full-width clickable surface, followed by a divider
// unless the row shows the last conversation.
class ConversationListItemContent(
    private val items: List<Any?>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val onDismiss: () -> Unit,
    private val onConversationSelected: (String) -> Unit,
    private val conversations: List<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        var changed = p4
        // Bits 0b0110 of p4 are filled in only when the caller left them unset; for example, p4 =
        // 0 with h(p1) true gives changed = 0b0100.
        if ((p4 and 0b0110) == 0) {
            changed = changed or if ((p3 as ComposerImpl).h(p1)) 0b0100 else 0b0010
        }
        if ((p4 and 0b00110000) == 0) {
            changed = changed or if ((p3 as ComposerImpl).f(p2)) 0b00100000 else 0b00010000
        }
        // The second argument is false only when the masked bits equal 0b10010010 exactly; for
        // example, changed = 0b00010010 masks to itself and yields true.
        if ((p3 as ComposerImpl).N(changed and 0b01, (changed and 0b10010011) != 0b10010010)) {
            // p2 must be a valid index into items, and the item there must be a UserSummary, or
            // this line throws.
            val conversation = items[p2] as UserSummary
            network.serializers.W(-103508441)
            val color = SurfaceColors.listItemBackground
            val fillMaxWidth: FillElement = C0_2.a
            val elevation = 0f
            network.serializers.W(-1224400529)
            val invalid = p3.j(coroutineScope) or p3.j(sheetState) or p3.h(onDismiss) or
                p3.h(onConversationSelected) or p3.j(conversation)
            var onClick = network.serializers.K()
            // A new action is built when any of the five checks returns true or K returns i_2.a,
            // so the click never keeps an old scope, sheet, callback or conversation.
            if (invalid || onClick == androidx.compose.runtime.i_2.a) {
                val action = ConversationSelectAction(
                    scope = coroutineScope,
                    sheetState = sheetState,
                    onDismiss = onDismiss,
                    onConversationSelected = onConversationSelected,
                    conversation = conversation
                )
                p3.h0(action)
                onClick = action
            }
            p3.q(false)
            f_2.l(
                onClick as () -> Unit,
                fillMaxWidth,
                false,
                null,
                color,
                0L,
                null,
                elevation,
                null,
                androidx.compose.runtime.internal.h_2.d(-1209874154, AICoachUiLambda(conversation, 0), p3),
                p3,
                817913904,
                364
            )
            network.serializers.W(-2081518181)
            // Rows are compared with equals against conversations.lastOrNull(); when conversations
            // is empty that value is null, so every row gets a divider.
            if (conversation != conversations.lastOrNull()) f_2.d(
                androidx.compose.foundation.layout.b_2.A(Modifier, 16f, 0f, 0f, 0f, 14),
                LineColors.divider,
                0.5f,
                0f,
                p3,
                438,
                8
            )
            p3.q(false)
            p3.q(false)
        } else network.serializers.Q()
    }
}
