/*
 * Runnable whose kind, held in b, picks its job. Kind 0 passes a completed capture sequence to the
 * capture callback held by the owner in e, with the session from f, the sequence id from c and the
 * frame number from d. Every other kind runs the Action in f. If that Action throws, the owner
 * reschedules it with a longer delay.
 */
package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraCaptureSession
import io.reactivex.rxjava3.functions.Action

class b_2 : Runnable {
    @JvmField
    val b: Int
    @JvmField
    val e: Any?
    @JvmField
    val f: Any?
    @JvmField
    val c: Int
    @JvmField
    val d: Long

    constructor(
        owner: Any?,
        block: Any?,
        attempt: Int,
        delay: Long,
        kind: Int
    ) {
        this.b = kind
        this.e = owner
        this.f = block
        this.c = attempt
        this.d = delay
    }

    override fun run() {
        when (this.b) {
            0 -> {
                val delegate = this.e as androidx.camera.camera2.internal.i_2
                val captureCallback = delegate.b as CameraCaptureSession.CaptureCallback
                captureCallback.onCaptureSequenceCompleted(
                    this.f as CameraCaptureSession,
                    this.c,
                    this.d
                )
            }
            else -> {
                val collector = this.e as io.ktor.client.d_2
                val block = this.f as Action
                if (collector.c) {
                    return
                }
                try {
                    block.invoke()
                } catch (exc: Exception) {
                    // Retry with a 1.5x growing delay, capped at 10 seconds, while fewer than 8 attempts were made.
                    val retryAttempt = this.c + 1
                    collector.d as com.amplitude.experiment.util.b_2
                    // For example, attempt 0 with delay 1000 fails, so the next try gets attempt 1
                    // and delay 1500. A delay of 8000 would become 10000, not 12000. A failure at
                    // attempt 7 gives 8, so no retry is scheduled and the exception is dropped.
                    if (retryAttempt < 8L) {
                        val nextDelay = Math.min(this.d * 1.5f, 10000f).toLong()
                        collector.d(block, nextDelay, retryAttempt)
                    }
                }
            }
        }
    }
}
