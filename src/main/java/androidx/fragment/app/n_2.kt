package androidx.fragment.app

/** A shared-element transition: [o] is whether it is a pop, [n] the shared elements by name. */
class n_2(@JvmField val o: Boolean, @JvmField val n: Any?)
