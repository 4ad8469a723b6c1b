package views

import android.view.View

/** Runs [action] on each click; with [throttle], clicks within half a second are ignored. */
fun View.clickIt(throttle: Boolean, action: (View) -> Any?) = ViewUtils2.setClickListener(this, throttle, action)
