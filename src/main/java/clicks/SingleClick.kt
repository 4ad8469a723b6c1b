package clicks

import android.view.View
import views.ViewUtils2

/** Runs [action] on each click; with [throttle], clicks within half a second of the last are ignored. */
fun View.setOnSingleClickListener(throttle: Boolean, action: (View) -> Any?) = ViewUtils2.setClickListener(this, throttle, action)
