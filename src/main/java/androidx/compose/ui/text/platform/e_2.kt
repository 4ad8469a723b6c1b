package androidx.compose.ui.text.platform

import android.text.style.ClickableSpan
import android.view.View
import co.zenrivel.zenrivel.settings.subscription.PauseConfirmationClickListener
import co.zenrivel.zenrivel.settings.subscription.PauseSubscriptionConfirmationDialog

/**
 * The underlined link span of a dialog's text; [kind] picks what a tap does: 2 cancels the pause
 * dialog (its cancel listener runs, then it closes). Kind 1, the session insights link, is shown
 * as a link and takes no action of its own.
 */
class e_2(@JvmField val owner: Any?, @JvmField val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (kind) {
            2 -> PauseConfirmationClickListener(owner as PauseSubscriptionConfirmationDialog, 1).onClick(widget)
        }
    }
}
