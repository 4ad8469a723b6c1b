/*
 * Runnable that moves the AtomicInteger in the owner's c by one. Kind 0 decrements it and any
 * other kind increments it, so paired runs of both kinds cancel out.
 */
package androidx.camera.camera2.internal

import java.util.concurrent.atomic.AtomicInteger

class m0_2 : Runnable {
    @JvmField
    val b: Int
    @JvmField
    val c: c_2

    constructor(owner: c_2, kind: Int) {
        this.b = kind
        this.c = owner
    }

    override fun run() {
        when (this.b) {
            0 -> {
                val counter = this.c.c as AtomicInteger
                counter.decrementAndGet()
            }
            else -> {
                val counter = this.c.c as AtomicInteger
                counter.incrementAndGet()
            }
        }
    }
}
