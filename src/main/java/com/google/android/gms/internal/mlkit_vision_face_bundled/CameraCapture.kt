package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import co.zenrivel.zenrivel.utils.CaptureRequest2
import co.zenrivel.zenrivel.utils.ErrorResult
import co.zenrivel.zenrivel.utils.ErrorState
import co.zenrivel.zenrivel.utils.FileAndUri
import co.zenrivel.zenrivel.utils.FileAndUriCreated
import java.io.File

/** The app's camera capture: a file to take the photo and the intent that asks a camera app for it. */
object CameraCapture {
    /**
     * Returns a CaptureRequest2.CaptureRequest whose intent has the camera app write into a new
     * file under the cache's images folder (shared through the FileProvider at
     * "<package>.fileprovider"), or an ErrorResult.Error when that file can't be made. frontFacing
     * asks for the front camera. kind is the caller's request kind and is not read.
     */
    @JvmStatic
    fun captureRequest(context: Context, kind: Int, frontFacing: Boolean): Any =
        when (val created = createCaptureFile(context)) {
            is FileAndUriCreated -> {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, created.fileAndUri.uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (frontFacing) {
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                        .putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                }
                CaptureRequest2.CaptureRequest(intent, created.fileAndUri)
            }
            else -> ErrorResult.Error<Any?>((created as ErrorState).errorMessage)
        }

    /** Makes the empty photo file and its content Uri: FileAndUriCreated, or ErrorState with the reason. */
    @JvmStatic
    fun createCaptureFile(context: Context): CaptureFileResult =
        try {
            val folder = File(context.cacheDir, "images").apply { mkdirs() }
            val file = File.createTempFile("capture_", ".jpg", folder)
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            FileAndUriCreated(FileAndUri(file, uri))
        } catch (e: Exception) {
            ErrorState(e.message ?: e.toString())
        }
}
