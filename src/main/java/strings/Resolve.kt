package strings

import android.view.View

/** The string resource this id names, from [view]'s context. */
fun Int.resolve(view: View): String = view.context.getString(this)
