package co.zenrivel.zenrivel.ixvetor

import android.view.View

/** Toolbar click: index 0 is the avatar, any other index the scheduled-items button. */
class ToolbarClickAction(
    val state: ToolbarState,
    val index: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (index == 0) state.avatarClicked.invoke() else state.scheduledItemsClicked.invoke()
    }
}
