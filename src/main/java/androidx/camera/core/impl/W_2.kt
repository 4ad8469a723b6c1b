package androidx.camera.core.impl

/** One value [a] posted by an observable. */
class W_2<T>(@JvmField val a: T)
