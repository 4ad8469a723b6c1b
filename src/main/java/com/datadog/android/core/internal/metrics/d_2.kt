package com.datadog.android.core.internal.metrics

import com.google.android.gms.internal.mlkit_vision_face_bundled.I6_2
import java.io.File

/** Reports what happens to batch files: deleted ([c]) or closed ([f]). */
interface d_2 {
    fun c(batchFile: File, batchData: I6_2?, batchMetadata: Int)

    fun f(batchFile: File, batchMetrics: a_2?)
}
