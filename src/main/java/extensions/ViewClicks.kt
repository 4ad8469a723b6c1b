package extensions

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] on each click; with [debounce], a click within half a second of the last one is
 * ignored.
 */
fun View.bindClick(debounce: Boolean, action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (!debounce || now - lastClick >= 500) {
            lastClick = now
            action()
        }
    }
}
