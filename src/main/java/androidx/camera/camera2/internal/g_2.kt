package androidx.camera.camera2.internal

/** Holds the characteristics or camera control a camera helper reads from. */
class g_2(@JvmField val a: Any?)
