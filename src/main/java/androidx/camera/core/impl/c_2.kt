package androidx.camera.core.impl

/** A camera size choice, sorted by [a]. */
class c_2(@JvmField val a: Int)
