package hooks

import android.content.Context

/** Runs once a context is available. */
interface ContextHook {
    fun a(context: Context)
}
