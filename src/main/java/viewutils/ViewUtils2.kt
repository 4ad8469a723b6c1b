package viewutils

import android.view.View
import views.ViewUtils2

/** Runs [action] on each click of this view; see [views.ViewUtils2.setClickListener]. */
fun View.setClickListener(throttle: Boolean, action: (View) -> Any?) = ViewUtils2.setClickListener(this, throttle, action)
