package notifications

import android.content.Intent
import android.provider.Settings
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.settings.notifications.NotificationsFragment

/**
 * Kind 0 shows whether push notifications are allowed on the settings button; kind 1 copies the
 * SMS opt-in into the switch; kind 2 opens the system's notification settings for the app.
 */
class NotificationsCallback(val fragment: NotificationsFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val binding = fragment.binding ?: return Unit
        when (kind) {
            0 -> binding.lang.text = fragment.getString(
                if (value == true) R.string.text_notifications_enabled else R.string.text_notifications_disabled
            )
            1 -> binding.kind.isChecked = value == true
            else -> if (value == NotificationsButtonClicked) {
                fragment.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                )
            }
        }
        return Unit
    }
}
