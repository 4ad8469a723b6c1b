package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps [contentView] above the soft keyboard: while the keyboard covers the bottom of the
 * window, the view gets that height as bottom padding, and loses it when the keyboard closes.
 */
class KeyboardUtil(activity: Activity, private val contentView: View) {
    private val decorView: View = activity.window.decorView

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect()
        decorView.getWindowVisibleDisplayFrame(visible)
        val covered = decorView.rootView.height - visible.bottom
        val padding = if (covered > 0) covered else 0
        if (contentView.paddingBottom != padding) {
            contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, padding)
        }
    }

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun removeListener() {
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
