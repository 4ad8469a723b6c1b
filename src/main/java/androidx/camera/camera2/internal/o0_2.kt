package androidx.camera.camera2.internal

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.s

/**
 * A zoom source: [a] sees each capture result, [b] adds its capture options, [c] and [e] give the
 * largest and smallest zoom ratios, [f] resets it.
 */
interface o0_2 {
    fun a(totalCaptureResult: TotalCaptureResult?)
    fun b(options: s)
    fun c(): Float
    fun e(): Float
    fun f()
}
