package quirks

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.impl.Quirks

/** The device's camera quirks, looked up by class. */
object DeviceQuirkRegistry {
    val quirks: Quirks get() = DeviceQuirks.getAll()
}
