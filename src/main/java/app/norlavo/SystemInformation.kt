package app.norlavo

import com.datadog.android.norlavo.utils.g_2

/**
 * Holds information about the screen and theme of the running device.
 */
data class SystemInformation(
    val screenBounds: g_2,
    val screenOrientation: Int,
    val screenDensity: Float,
    val themeColor: String?
)
