package runnables

import androidx.camera.core.impl.F_2
import androidx.camera.core.impl.Y_2
import co.zenrivel.zenrivel.videochat.VideoChatListener2

/** Kind 20: the camera config [second] writes its options into the builder [first] holds. */
class IndexedRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        (second as F_2).apply((first as VideoChatListener2).target as Y_2)
    }
}
