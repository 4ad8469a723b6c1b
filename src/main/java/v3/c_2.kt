package v3

import android.content.Context

/** Hears the outcome of a permission request: [a] on grant, [n] on denial; [s] gives the context for its dialogs. */
interface c_2 {
    fun a()

    fun n()

    fun s(): Context
}
