package co.zenrivel.zenrivel.utils

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Window setups of the app's screens: keyboard resizing, full screen (video) and a clear status bar. */
object DialogActivityHelper {
    /** The window resizes for the keyboard, so forms stay visible while typing. */
    @JvmStatic
    fun setUp(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    @JvmStatic
    fun setUpActivity(activity: Activity) = setUp(activity)

    @JvmStatic
    fun configure(activity: Activity?) = activity?.let { setUp(it) }

    @JvmStatic
    fun configureDialog(activity: Activity) = setUp(activity)

    /** Hides the system bars and keeps the screen on, as a call or video needs. */
    @JvmStatic
    fun enterFullscreen(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    @JvmStatic
    fun exitFullscreen(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    @JvmStatic
    fun enterVideoChatMode(activity: Activity) = enterFullscreen(activity)

    @JvmStatic
    fun exitVideoChatMode(activity: Activity) = exitFullscreen(activity)

    @JvmStatic
    fun transparentStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
