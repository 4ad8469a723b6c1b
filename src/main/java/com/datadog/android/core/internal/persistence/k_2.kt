package com.datadog.android.core.internal.persistence

import batch.BatchWriter
import com.google.android.gms.internal.mlkit_vision_face_bundled.I6_2
import sdk.SdkContext

/** How a feature's events are written and read back. */
interface k_2 {
    fun b(datadogContext: SdkContext, writer: BatchWriter?)

    fun i(): b_2?

    fun c(writer: c_2?, attributes: I6_2?, populatedFromMigration: Boolean)
}
