package co.zenrivel.zenrivel.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.factories.SwitchCallback
import co.zenrivel.zenrivel.response.ResponseDefaults

/**
 * Base of the app's activities: keeps the latest window insets and hands them to the listeners the
 * fragments register in pendingItems, shows the shared error handler's dialog, and shows a blocking
 * progress overlay on request.
 */
abstract class BaseActivity : AppCompatActivity() {

    var windowInsets: WindowInsetsCompat? = null
    val pendingItems: MutableList<(WindowInsetsCompat) -> Unit> = mutableListOf()
    private var blockingProgress: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared error handler's state shows, or takes down, the one error dialog of the screen.
        ResponseDefaults.defaults.errorStateData.observe(this) { SwitchCallback(this, 12).invoke(it) }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            windowInsets = insets
            pendingItems.toList().forEach { it(insets) }
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    override fun onResume() {
        super.onResume()
        isActive = true
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    fun setBlockingProgressVisible(visible: Boolean) {
        val overlay = blockingProgress ?: if (visible) {
            FrameLayout(this).apply {
                // Clickable so the overlay takes the touches meant for the screen below.
                isClickable = true
                addView(ProgressBar(context), FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                this@BaseActivity.findViewById<ViewGroup>(android.R.id.content).addView(this, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }.also { blockingProgress = it }
        } else return
        overlay.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) overlay.bringToFront()
    }

    fun showLoading(show: Boolean) = setBlockingProgressVisible(show)

    fun openWebBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Offers the text to the apps that take a share. */
    fun launchSystemShare(text: String) {
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }

    /** Leaves the current screen as a back press would. */
    fun closeScreen() = onBackPressedDispatcher.onBackPressed()

    companion object {
        /** True while one of the app's activities is resumed. */
        @JvmStatic
        var isActive: Boolean = false
    }
}
