package androidx.camera.view

import androidx.camera.core.L_2

/** Passes surface requests to the surface receiver [Preview.m] of preview [a]. */
class d_2(@JvmField val a: Preview) {
    class Preview(@JvmField val m: L_2)
}
