/*
 * Describes one notification channel; light color and lockscreen visibility are optional and stay
 * unset when null.
 */
package co.zenrivel.zenrivel.managers

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

data class NotificationChannelInfo (
        val channelId: String,
        val importance: Int,
        @StringRes val channelName: Int,
        @ColorInt val lightColor: Int? = null,
        val lockscreenVisibility: Int? = null
)
