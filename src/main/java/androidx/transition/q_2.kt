package androidx.transition

import android.view.ViewGroup

/** A scene: the root view whose coming changes are animated. */
class q_2 {
    @JvmField
    var a: ViewGroup? = null
}
