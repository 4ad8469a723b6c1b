package insets

import android.view.View
import views.ViewUtils2

/** Sets the given margins of the view to the insets the lambdas give; the others keep their values. */
fun View.applyInsets(
    left: (() -> Int)? = null,
    top: (() -> Int)? = null,
    right: (() -> Int)? = null,
    bottom: (() -> Int)? = null
) = ViewUtils2.updateMargins(this, left?.invoke(), top?.invoke(), right?.invoke(), bottom?.invoke())
