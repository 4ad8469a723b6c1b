package app.functions

import analytics.Analytics
import androidx.compose.runtime.i_2
import androidx.compose.runtime.n_2
import co.zenrivel.zenrivel.shared.viewmodels.ConversationStarterButtonUiState
import com.google.android.gms.internal.mlkit_vision_common.x2_2
import java.util.ArrayList

/**
 * Item content lambda that renders items[startIndex] on each call.
 */
class LazyItemsRenderer(
    private val items: ArrayList<ConversationStarterButtonUiState>,
    private val selectionHandler: Analytics,
    private val onItemClick: (Any?) -> Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(
        scope: Any?,
        startIndex: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        val index = (startIndex as Number).toInt()
        var isChanged = (changed as Number).toInt()
        // Record whether the item index changed since the last composition.
        if ((isChanged and 48) == 0) {
            // Sets 32 when composer.f(index) is true, and 16 otherwise.
            isChanged = isChanged or if ((composer as n_2).f(index)) 32 else 16
        }
        // Skips drawing when the masked flags equal 144 and composer.y() is true.
        if ((isChanged and 145) == 144 && (composer as n_2).y()) {
            composer.Q()
        } else {
            // Throws if index is outside items.
            val item = items[index]

            val text = item.conversationStarter

            val options = composer as n_2
            options.W(-1224400529)
            val onClick = ((isChanged and 112) == 32) or options.j(selectionHandler) or options.j(item) or
                    options.h(onItemClick)
            var cont = options.K()

            // The click action is rebuilt only when an input changed or nothing is cached, then
            // stored with h0 for reuse.
            if (onClick || cont == i_2.a) {
                cont = StarterSelectionAction(
                    selectionHandler,
                    index,
                    item,
                    onItemClick
                )
                options.h0(cont)
            }
            val removeItem = cont as () -> Unit
            options.q(false)
            x2_2.a(0, options, null, text, item.topic, removeItem)
        }

        return Unit
    }
}
