/*
 * Sets click listeners that drop clicks coming too soon after the last handled one, with a
 * caller's interval or ViewUtils2's half second.
 */
package viewext

import android.os.SystemClock
import android.view.View
import views.ViewUtils2

object ViewClickExtensions {
    /** Runs [listener] on click, ignoring clicks within [intervalMillis] of the last handled one. */
    @JvmStatic
    fun setThrottledClickAction(view: View, intervalMillis: Long, listener: View.OnClickListener) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // lastClick moves only on handled clicks: with 1000 ms, clicks at 5000, 5600 and 6100
            // run, skip, run.
            if (now - lastClick >= intervalMillis) {
                lastClick = now
                listener.onClick(it)
            }
        }
    }

    @JvmStatic
    fun setClickAction(view: View, throttle: Boolean, action: (View) -> Any?) = ViewUtils2.setClickListener(view, throttle, action)
}
