package androidx.camera.camera2.internal

import java.util.concurrent.atomic.AtomicInteger

/** Owner of the counter that m0_2 raises and lowers. */
class c_2 {
    @JvmField
    val c: Any = AtomicInteger()
}
