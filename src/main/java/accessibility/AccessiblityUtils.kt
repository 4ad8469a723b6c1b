package accessibility

import android.view.View
import co.zenrivel.zenrivel.videochat.session.UiEvent

/** Click listeners that report which kind of button was pressed. */
object AccessiblityUtils {
    /** A click on [view] reports a nav-button click when [isNavButton], otherwise an action-button click. */
    @JvmStatic
    fun setAccessibleClickListener(view: View, isNavButton: Boolean, listener: (Any) -> Unit) {
        view.setOnClickListener {
            listener(if (isNavButton) UiEvent.NavButtonClick else UiEvent.ActionButtonClick)
        }
    }
}
