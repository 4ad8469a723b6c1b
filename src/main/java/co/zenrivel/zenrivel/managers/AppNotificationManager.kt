/*
 * Lists the app's notification channels, each with an id, an importance level and a string
 * resource for its visible name.
 */
package co.zenrivel.zenrivel.managers

import android.app.NotificationManager
import co.zenrivel.zenrivel.R

/**
 * The notification channels the app registers.
 */
object AppNotificationManager {
    enum class NotificationChannels(val channelInfo: NotificationChannelInfo) {
        GENERIC(NotificationChannelInfo("generic", NotificationManager.IMPORTANCE_DEFAULT, R.string.notification_channel_generic)),
        /**
         * Low importance lets upload progress show without making a sound.
         */
        AC_UPLOAD(NotificationChannelInfo("ac_upload", NotificationManager.IMPORTANCE_LOW, R.string.notification_channel_upload)),
    }
}
