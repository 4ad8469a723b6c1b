package androidx.transition

/** A transition of the app's own helpers; [transition] is the library transition it runs. */
open class F_2(@JvmField val transition: Transition)
