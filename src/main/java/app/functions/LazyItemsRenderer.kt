package app.functions

import analytics.Analytics
import androidx.compose.runtime.Composer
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
            // Sets 32 when composer.changed(index) is true, and 16 otherwise.
            isChanged = isChanged or if ((composer as Composer).changed(index)) 32 else 16
        }
        // Skips drawing when the masked flags equal 144 and composer.skipping is true.
        if ((isChanged and 145) == 144 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws if index is outside items.
            val item = items[index]

            val text = item.conversationStarter

            val options = composer as Composer
            options.startReplaceGroup(-1224400529)
            val onClick = ((isChanged and 112) == 32) or options.changedInstance(selectionHandler) or options.changedInstance(item) or
                    options.changed(onItemClick)
            var cont = options.rememberedValue()

            // The click action is rebuilt only when an input changed or nothing is cached, then
            // stored with updateRememberedValue for reuse.
            if (onClick || cont == Composer.Empty) {
                cont = StarterSelectionAction(
                    selectionHandler,
                    index,
                    item,
                    onItemClick
                )
                options.updateRememberedValue(cont)
            }
            val removeItem = cont as () -> Unit
            options.endReplaceGroup()
            x2_2.a(0, options, null, text, item.topic, removeItem)
        }

        return Unit
    }
}
