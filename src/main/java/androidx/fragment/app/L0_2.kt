package androidx.fragment.app

/** One fragment side of a transition: [c] is its fragment. */
class L0_2(@JvmField val c: Fragment?)
