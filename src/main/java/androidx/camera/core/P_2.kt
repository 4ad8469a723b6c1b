package androidx.camera.core

import androidx.camera.core.impl.S_2
import androidx.camera.core.impl.T_2

/**
 * Passes a new-image signal on to [listener], naming [reader] as its source instead of the
 * reader it wraps.
 */
class P_2(
    @JvmField val reader: T_2,
    @JvmField val listener: S_2,
    @JvmField val kind: Int,
) : S_2 {
    override fun a(reader: T_2) {
        listener.a(this.reader)
    }
}
