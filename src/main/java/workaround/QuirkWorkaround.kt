package workaround

import androidx.camera.core.impl.j0_2

/** A camera workaround that applies when the device has one of [quirks]. */
class QuirkWorkaround(@JvmField val quirks: j0_2)
