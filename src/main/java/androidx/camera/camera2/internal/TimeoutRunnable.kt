package androidx.camera.camera2.internal

import io.ktor.client.plugins.api.StateHolder
import java.util.concurrent.atomic.AtomicBoolean

/** Marks the holder's wait as timed out. */
class TimeoutRunnable(@JvmField val holder: StateHolder, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (holder.secondary as AtomicBoolean).set(true)
    }
}
