package listeners

import android.view.View
import views.ViewUtils2

/** Runs [action] on each click of this view; with [debounce], clicks close together count once. */
fun View.setClickListener(debounce: Boolean, action: (View) -> Any?) = ViewUtils2.setClickListener(this, debounce, action)
