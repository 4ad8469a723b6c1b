/*
 * Routes a switch's checked-state change to one of two screens' models, chosen by kind.
 */
package common

import android.widget.CompoundButton
import co.zenrivel.zenrivel.settings.language.LanguageFragment
import co.zenrivel.zenrivel.settings.notifications.NotificationsFragment

/** Kind 0: the language screen's automatic translation switch; kind 1: the SMS opt-in switch. */
class SwitchListener(val fragment: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Any kind other than 0 is treated as the notifications screen, and a fragment of the
        // other type fails the cast.
        when (kind) {
            0 -> (fragment as LanguageFragment).model.onAutomaticTranslationChanged(isChecked)
            else -> (fragment as NotificationsFragment).model.onSmsChanged(isChecked)
        }
    }
}
