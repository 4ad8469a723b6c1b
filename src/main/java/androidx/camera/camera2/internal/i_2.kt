package androidx.camera.camera2.internal

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import androidx.concurrent.futures.k_2

/**
 * Kind 3: watches one capture request; [b] completes with its result, fails when the capture
 * fails, and is cancelled when the sequence is aborted.
 */
class i_2(@JvmField val kind: Int) : CameraCaptureSession.CaptureCallback() {
    @JvmField val b = k_2()

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        b.a(result)
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        b.c(IllegalStateException("Capture request failed with reason " + failure.reason))
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        b.cancel(false)
    }
}
