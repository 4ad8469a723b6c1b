package co.zenrivel.zenrivel.ixvetor

import android.view.View

// id 0 handles avatar clicks, any other id handles scheduled items clicks
class ClickActionHandler(
    private val receiver: ToolbarState,
    val id: Int,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Only id 0 selects the avatar; negative and all other values go to scheduled items.
        when (id) {
            0 -> {
                receiver.avatarClicked.invoke()
                return
            }
            else -> {
                receiver.scheduledItemsClicked.invoke()
                return
            }
        }
    }
}
