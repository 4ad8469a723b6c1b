/*
 * Runnable with two jobs chosen by b. Kind 0 posts q_2(this, 1) to the executor in d. Kind 1 sends
 * the lifecycle event in e to the registry in d.
 */
package androidx.camera.camera2.internal

import androidx.lifecycle.Lifecycle

class y_2 : Runnable {
    @JvmField
    val b: Int
    @JvmField
    val d: Any?
    @JvmField
    val e: Any?
    @JvmField
    var c: Boolean = false

    constructor(registry: androidx.lifecycle.H_2, event: Lifecycle.Event) {
        this.b = 1
        this.d = registry
        this.e = event
    }

    constructor(r: z_2, callback: androidx.camera.core.impl.utils.executor.j_2) {
        this.b = 0
        this.e = r
        this.c = false
        this.d = callback
    }

    override fun run() {
        when (this.b) {
            0 -> {
                (this.d as androidx.camera.core.impl.utils.executor.j_2).execute(q_2(this, 1))
            }
            else -> {
                // c records delivery, so later runs of the same instance do not send the event
                // again.
                if (!this.c) {
                    val e = this.e as Lifecycle.Event
                    (this.d as androidx.lifecycle.H_2).f(e)
                    this.c = true
                }
            }
        }
    }
}
