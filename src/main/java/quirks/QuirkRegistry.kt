package quirks

import androidx.camera.core.impl.Quirks

/** The camera quirks of this device. */
object QuirkRegistry {
    @JvmField
    val quirks: Quirks = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.getAll()
}
