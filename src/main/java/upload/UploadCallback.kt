/*
 * Serves as one callback for several roles, each casting the target from the constructor to the
 * type it needs, so a method called with the wrong target type throws. As a Retrofit Callback it
 * completes a g_2 with the body or an error. As a permission callback it drives camera capture for
 * an UploadPhotoDialog. As a render listener it updates an InkSessionRepositoryImpl.
 */
package upload

import android.content.Context
import android.os.Handler
import android.os.SystemClock

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk

import camera.ConsumerProductsKmpRepositoryImpl

import co.zenrivel.zenrivel.utils.CaptureRequest2.CaptureRequest
import co.zenrivel.zenrivel.utils.ErrorResult
import co.zenrivel.zenrivel.utils.IntentLauncher
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadPhotoDialog

import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraCapture

import permission.PermissionCallback

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.g_2

class UploadCallback(var target: Any?) : VideoRenderListener, PermissionCallback, Callback<Any?> {
    /**
     * Kind 6 takes the ExtraCroppingQuirk from deviceQuirks; any other kind starts with an empty
     * ArrayList.
     */
    constructor(kind: Int) : this(
        when (kind) {
            6 -> ConsumerProductsKmpRepositoryImpl.deviceQuirks.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
            else -> ArrayList<Any?>()
        }
    )

    constructor() : this(null)

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (target as g_2<Any?>).completeExceptionally(t)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // Only a 2xx status delivers the body; any other status completes exceptionally with an
        // HttpException wrapping the response.
        if (response.raw().isSuccessful) {
            (target as g_2<Any?>).complete(response.body())
        } else {
            (target as g_2<Any?>).completeExceptionally(HttpException(response))
        }
    }

    override fun getContext(): Context {
        return (target as UploadPhotoDialog).requireContext()
    }

    override fun onReset() {}

    override fun prepareCameraFile() {
        val context = (target as UploadPhotoDialog).requireContext()
        // A CaptureRequest has its file and URI stored on the dialog before the camera intent
        // starts; an error result is only logged, and any other result throws.
        when (val fileCaptureRequest = CameraCapture.captureRequest(context, 6, false)) {
            is CaptureRequest -> {
                (target as UploadPhotoDialog).uploadCallback = fileCaptureRequest.fileAndUri
                IntentLauncher.startIntentSafely(
                    target as UploadPhotoDialog,
                    fileCaptureRequest.intent,
                    (target as UploadPhotoDialog).cameraLauncher
                )
            }
            is ErrorResult.Error<*> -> {
                (target as UploadPhotoDialog).errorLogger.logError("Unable to create file for camera upload", fileCaptureRequest.errorMessage, false)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onPreviewReady() {
        (target as InkSessionRepositoryImpl).run {
            // The counters change only while a display surface is attached.
            if (displaySurface != null) {
                updateBufferCounters(0, 1)
            }
        }
    }

    override fun onFirstFrameRendered() {
        (target as InkSessionRepositoryImpl).run {
            val surface = displaySurface
            if (surface != null) {
                // Report the first rendered frame on the dispatcher's handler, if it has one
                val dispatcher = eventDispatcher
                val handler = dispatcher.handler as Handler?
                if (handler != null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    handler.post(com.google.firebase.crashlytics.internal.common.l_2(dispatcher, surface, elapsedRealtime))
                }
                // Set whenever a surface exists, even when no handler was there to post the
                // report.
                renderedFirstFrame = true
            }
        }
    }
}
