package streamsharing

import androidx.camera.core.impl.A0_2
import androidx.camera.core.impl.c0_2

/** The built options of a stream sharing use case. */
class StreamSharingConfig(@JvmField val config: c0_2) : A0_2
