package app.ui

import android.view.View
import views.ViewUtils2

/** Makes the view run [action] when tapped; with [throttle], taps within half a second of the last are ignored. */
fun View.addTouchOverlay(throttle: Boolean, action: (View) -> Any?) = ViewUtils2.setClickListener(this, throttle, action)
