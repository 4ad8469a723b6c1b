package views

import android.view.View

/** Runs [action] on each click; with [throttle], clicks within half a second of the last one are ignored. */
fun View.setClickAction(throttle: Boolean, action: (View) -> Any?) = ViewUtils2.setClickListener(this, throttle, action)
