package views

import android.view.View

/** Makes the view clickable with [action]; with [throttle], repeated clicks are ignored for half a second. */
fun View.show(throttle: Boolean, action: (View) -> Any?) = ViewUtils2.setClickListener(this, throttle, action)
