/*
 * Writes an info dialog's texts and page name into a Bundle, skipping each nullable text that is
 * null. The button text keys here have no _KEY suffix, unlike those in GenericDialogArgs, so code
 * reading them must use these exact names.
 */
package app.debug.menu

import android.os.Bundle
import co.zenrivel.zenrivel.analytics.events.PageName

class InfoDialogArgs(
    val title: String,
    val message: String,
    val info: String?,
    val primaryButtonText: String,
    val secondaryButtonText: String?,
    val dismissButtonText: String?,
    val pageName: PageName
) : (Bundle) -> Unit {
    override fun invoke(args: Bundle) {
        args.apply {
            putString("TITLE_KEY", title)
            putString("MESSAGE_KEY", message)
            info?.let {
                putString("INFO_KEY", it)
            }
            putString("PRIMARY_BUTTON_TEXT", primaryButtonText)
            secondaryButtonText?.let {
                putString("SECONDARY_BUTTON_TEXT", it)
            }
            dismissButtonText?.let {
                putString("DISMISS_BUTTON_TEXT", it)
            }
            putSerializable("PAGE_NAME_KEY", pageName)
        }
    }
}
