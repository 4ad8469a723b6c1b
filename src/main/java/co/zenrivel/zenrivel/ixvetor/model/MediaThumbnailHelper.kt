/*
 * Picks and stores a thumbnail for a video upload. processMediaForThumbnail samples the first 30
 * seconds of the video at one frame per second and stops at the first frame where ML Kit finds a
 * face. If no face is found it falls back to the frame at time zero. It hands the chosen bitmap to
 * saveBitmapToFile, which crops it to 3:4, scales it to 360x480 and writes a JPEG under the app's
 * async-videos folder. A face-found flag and the elapsed time are then sent to analytics.
 */
package co.zenrivel.zenrivel.ixvetor.model

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import analytics.Analytics
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.LocaleUtils
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await

fun saveBitmapToFile(bitmap: Bitmap?): File {
    val outputDir = File(App.appContext!!.filesDir, "async-videos")
    if (!outputDir.exists()) {
        outputDir.mkdirs()
    }
    // Names have one-second resolution, so two saves in the same second write to the same path.
    val timeStamp = LocaleUtils.getStringForLogging("yyyyMMdd_HHmmss", Date())
    val fileName = "$timeStamp.jpg"
    val imageFile = File(outputDir, fileName)
    try {
        FileOutputStream(imageFile).use { fileOutputStream ->
        bitmap?.let {
            // Crops the frame to the largest 3:4 portrait window centred in the frame. For example, a
            // 1080x1920 frame gives a target height of 1440 and 240 rows trimmed from the top and
            // bottom.
            val cropTargetHeight = minOf(it.height, it.width * 480 / 360)
            // Landscape example: a 1920x1080 frame gives a height of 1080, a width of 810 and a
            // left offset of 555.
            val cropTargetWidth = minOf(it.width, it.height * 360 / 480)
            val space = (it.height - cropTargetHeight) / 2
            val croppedBitmap = Bitmap.createBitmap(
                it, (it.width - cropTargetWidth) / 2, space, cropTargetWidth, cropTargetHeight
            )
            Bitmap.createScaledBitmap(croppedBitmap, 360, 480, false)
                .compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream)
        }
        fileOutputStream.flush()
        }
    } catch (e: IOException) {
        // On failure the error is only logged and the file, possibly empty or partial, is still
        // returned; a null bitmap also leaves an empty file.
        ErrorLogger().logException("Could not save bitmap to local file", e)
    }
    return imageFile
}

suspend fun processMediaForThumbnail(
    artifactUploadPayload: ArtifactUploadPayload,
    analyticsTracker: Analytics,
    context: Context
): File? {
    val startedAt = System.currentTimeMillis()
    if (artifactUploadPayload.contentType != IxveTorViewData.ContentType.VIDEO) {
        return null
    }
    val retriever = MediaMetadataRetriever()
    var thumbnail: Bitmap? = null
    try {
        retriever.setDataSource(context, artifactUploadPayload.uri)
        // A null duration gives 0, so no frames are scanned and the fallback frame is used; a
        // 12-second video scans seconds 0 to 11.
        val maxDuration = minOf(30L, artifactUploadPayload.durationSeconds ?: 0L)

        // Fast performance mode without classification.
        val faceDetector = FaceDetection.getClient(
            FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                .build()
        )

        faceDetector.use {
            // Takes the first frame, one per second, that contains a face.
            run loop@{
                (0L until maxDuration step 1).forEach { second ->
                    val mediaItem: Bitmap? =
                        retriever.getFrameAtTime(
                            TimeUnit.SECONDS.toMicros(second),
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                        )
                    mediaItem?.let {
                        if (faceDetector.process(InputImage.fromBitmap(it, 0)).await()
                                .isNotEmpty()
                        ) {
                            thumbnail = it
                            // Leaves the run block, ending the forEach at the first frame with a
                            // face.
                            return@loop
                        }
                    }
                }
            }
        }

        val imageFile = saveBitmapToFile(thumbnail ?: retriever.getFrameAtTime(0L))
        val faceFound = thumbnail != null
        val endedAt = System.currentTimeMillis()
        val duration = endedAt - startedAt
        // The duration counts from the function's start, so it includes retriever setup, the scan
        // and the file write.
        analyticsTracker.trackEventWithProperties(
            "AC Face Detection",
            mutableMapOf<String?, Any?>("face_found" to faceFound, "duration" to duration)
        )
        return imageFile
    } finally {
        // Releases the retriever even if setDataSource, detection or await throws; those
        // exceptions still propagate to the caller.
        retriever.close()
    }
}
