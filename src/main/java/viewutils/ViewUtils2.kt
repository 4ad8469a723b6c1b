package viewutils

import android.view.View

/** The shared view helpers, under the name some callers use. */
typealias ViewUtils2 = views.ViewUtils2

/** Runs [action] on each click of this view; see [views.ViewUtils2.setClickListener]. */
fun View.setClickListener(throttle: Boolean, action: (View) -> Any?) = ViewUtils2.setClickListener(this, throttle, action)
