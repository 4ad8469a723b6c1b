package extensions

import android.view.View
import views.ViewUtils2

/** Runs [action] on each click; with [throttle], clicks within half a second of the last are ignored. */
fun View.onClick(throttle: Boolean, action: (View) -> Any?) = ViewUtils2.setClickListener(this, throttle, action)

/** Runs [action] on each click; with [throttle], clicks within half a second of the last are ignored. */
fun View.setThrottledClickListener(throttle: Boolean, action: (View) -> Any?) = ViewUtils2.setClickListener(this, throttle, action)
