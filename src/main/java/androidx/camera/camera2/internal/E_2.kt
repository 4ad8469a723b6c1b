/*
 * Fans one capture session's events out to several callbacks: each event goes, with its arguments
 * unchanged, to every non-null entry of the list in list order. Null entries are skipped, and an
 * empty list turns every event into a no-op.
 */
package androidx.camera.camera2.internal

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface

/** Hands each capture event on to every callback of [callbacks] that is not null. */
class E_2(@JvmField val callbacks: List<CameraCaptureSession.CaptureCallback?>) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long) {
        // Callbacks are called in list order, so an earlier one sees the start of a frame before a
        // later one. An exception thrown by one stops the callbacks after it from hearing the
        // event.
        callbacks.forEach { it?.onCaptureStarted(session, request, timestamp, frameNumber) }
    }

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        callbacks.forEach { it?.onCaptureCompleted(session, request, result) }
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        callbacks.forEach { it?.onCaptureFailed(session, request, failure) }
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        // Sequence events carry only the session and the id, with no request, so each callback
        // gets just those.
        callbacks.forEach { it?.onCaptureSequenceAborted(session, sequenceId) }
    }

    override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) {
        callbacks.forEach { it?.onCaptureProgressed(session, request, partialResult) }
    }

    override fun onCaptureSequenceCompleted(session: CameraCaptureSession, sequenceId: Int, frameNumber: Long) {
        callbacks.forEach { it?.onCaptureSequenceCompleted(session, sequenceId, frameNumber) }
    }

    override fun onCaptureBufferLost(session: CameraCaptureSession, request: CaptureRequest, target: Surface, frameNumber: Long) {
        callbacks.forEach { it?.onCaptureBufferLost(session, request, target, frameNumber) }
    }
}
