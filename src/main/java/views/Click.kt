package views

import android.view.View

/** Runs [onClick] on each click; with [throttle], clicks within half a second are ignored. */
fun View.click(throttle: Boolean, onClick: () -> Unit) = ViewUtils2.setClickListener(this, throttle) { onClick() }
