/*
 * Registers the app's notification channels when constructed and builds notifications on them. A
 * shared instance is created lazily from the application context, so the channels are registered
 * the first time that instance is used. showNotification posts an informational notification on
 * the generic channel under a fixed id, optionally only while the app is in the background.
 * createUploadNotification only builds an upload-channel notification and leaves posting to the
 * caller.
 */
package co.zenrivel.zenrivel.managers

import analytics.Analytics
import analytics.analytics as appAnalytics
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.AppExtensions
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals

class NotificationHelper(private val context: Context) {

    companion object {
        @JvmStatic
        val instanceLazy = lazy { NotificationHelper(App.appContext) }
    }

    private val analytics: Analytics = appAnalytics
    val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Each enum entry becomes a channel. The optional light color and lockscreen visibility are
     * applied only when set; otherwise the platform defaults stay.
     */
    init {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannels(AppNotificationManager.NotificationChannels.entries.map {
                    NotificationChannel(it.channelInfo.channelId, context.getString(it.channelInfo.channelName), it.channelInfo.importance)
                            .apply {
                                it.channelInfo.lightColor?.let {
                                    lightColor = it
                                }
                                it.channelInfo.lockscreenVisibility?.let {
                                    lockscreenVisibility = it
                                }
                            }
                })
    }

    /**
     * Show an informational notification.
     *
     * @param messageTitle String to use as the notification title.
     * @param messageBody String to use as the notification body.
     * @param extras Bundle added to the intent that opens the app when the notification is tapped.
     * @param onlyIfAppNotForeground Flag controlling whether to suppress the notification if the app is currently in the foreground
     */
    fun showNotification(messageTitle: String?,
                         messageBody: String?,
                         extras: Bundle, onlyIfAppNotForeground: Boolean) {

        // Create an intent in case user taps on delivered notification.
        val nextIntent = Intent(context, MainNavGraphActivity::class.java)
        nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        nextIntent.putExtras(extras)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so each call replaces
        // the previous call's extras. FLAG_IMMUTABLE stops others from filling in or changing the
        // intent.
        val pendingIntent = PendingIntent.getActivity(context, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Every notification here uses id 0, so this clears the previous one. It runs before the
        // foreground check, so even a suppressed call still removes it.
        notificationManager.cancel(0)

        // The themed wrapper lets the colorStatusBar attribute resolve against the app theme to
        // give the notification color.
        val wrapper = ContextThemeWrapper(context, R.style.AppTheme_Default)

        val builder = Notification.Builder(wrapper,
                AppNotificationManager.NotificationChannels.GENERIC.channelInfo.channelId)
                .setColor(ContextCompat.getColor(wrapper, AppExtensions.resolveThemeResourceId(wrapper, R.attr.colorStatusBar)))
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        val notification = builder.build()

        // With the flag off, the notification always posts. With it on, it posts only when the app
        // is not in the foreground, and each outcome is tracked.
        if (onlyIfAppNotForeground) {
            if (!AppGlobals.isInForeground()) {
                analytics.track("Notification Manager event sent to OS")
                notificationManager.notify(0, notification)
            } else {
                analytics.track("Notification Manager event ignored because app in foreground")
            }
        } else {
            analytics.track("Notification Manager event sent to OS")
            notificationManager.notify(0, notification)
        }
    }

    fun createUploadNotification(): Notification {
        // The same string serves as both title and ticker.
        val title = context.getString(R.string.action_upload)
        return NotificationCompat.Builder(context,
                AppNotificationManager.NotificationChannels.AC_UPLOAD.channelInfo.channelId)
                .setContentTitle(title)
                .setTicker(title)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .build()
    }
}
