package androidx.transition

/** Listener of an [F_2]; subclasses override the callbacks they need. */
open class G_2 {
    open fun onTransitionEnd(transition: F_2) {}
}
