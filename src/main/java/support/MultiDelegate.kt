package support

import android.content.Context
import co.zenrivel.zenrivel.App

/** Looks up the system service that [kind] names (24: the connectivity service). */
class MultiDelegate(@JvmField val kind: Int) {
    val target: Any?
        get() = when (kind) {
            24 -> App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            else -> null
        }
}
