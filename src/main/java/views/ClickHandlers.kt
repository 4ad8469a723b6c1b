package views

import android.os.SystemClock
import android.view.View

/**
 * Sets or clears the view's click handler. With debounce, a click within half a second of the
 * last handled one is ignored.
 */
fun View.setClickHandler(debounce: Boolean, onClick: ((View) -> Unit)?) {
    if (onClick == null) {
        setOnClickListener(null)
        return
    }
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (!debounce || now - lastClick >= 500) {
            lastClick = now
            onClick(view)
        }
    }
}
