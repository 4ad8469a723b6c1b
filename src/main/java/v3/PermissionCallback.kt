package v3

import android.content.Context

/** Hears the outcome of a permission request: [a] on grant, [n] on denial; [s] gives the context for its dialogs. */
interface PermissionCallback {
    fun a()

    fun n()

    fun s(): Context
}
