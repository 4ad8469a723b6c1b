package co.zenrivel.zenrivel.debug

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/** The activity that shows [view], or null when its context leads to none. */
fun findActivity(view: View): Activity? {
    var context = view.context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
