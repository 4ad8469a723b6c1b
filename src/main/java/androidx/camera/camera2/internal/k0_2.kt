package androidx.camera.camera2.internal

/** The capture-result listener a torch control registers with its camera control. */
class k0_2(@JvmField val a: l0_2)
