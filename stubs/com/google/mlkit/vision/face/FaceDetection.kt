// Stand-in for ML Kit face detection (not served by any registry here): faces are found with the
// platform's android.media.FaceDetector instead of ML Kit's model.
package com.google.mlkit.vision.face

import android.graphics.Bitmap

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): com.google.mlkit.vision.face.FaceDetector = FaceDetector(options)
}

class FaceDetectorOptions private constructor(val performanceMode: Int, val classificationMode: Int) {
    class Builder {
        private var performanceMode = PERFORMANCE_MODE_FAST
        private var classificationMode = CLASSIFICATION_MODE_NONE

        fun setPerformanceMode(mode: Int): Builder = apply { performanceMode = mode }
        fun setClassificationMode(mode: Int): Builder = apply { classificationMode = mode }
        fun build(): FaceDetectorOptions = FaceDetectorOptions(performanceMode, classificationMode)
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
        const val CLASSIFICATION_MODE_NONE = 1
    }
}

/** One face found in an image. */
class Face internal constructor()

class FaceDetector internal constructor(val options: FaceDetectorOptions) : Closeable {
    /** Finds the faces in a bitmap image; other image formats hold no bitmap and give no faces. */
    fun process(image: InputImage): Task<List<Face>> {
        val bitmap = image.bitmapInternal ?: return Tasks.forResult(emptyList())
        // The platform detector needs an RGB_565 bitmap of even width.
        val width = bitmap.width - bitmap.width % 2
        if (width <= 0 || bitmap.height <= 0) return Tasks.forResult(emptyList())
        val rgb565 = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.height).copy(Bitmap.Config.RGB_565, false)
        val found = arrayOfNulls<android.media.FaceDetector.Face>(MAX_FACES)
        val count = android.media.FaceDetector(width, bitmap.height, MAX_FACES).findFaces(rgb565, found)
        return Tasks.forResult(List(count) { Face() })
    }

    override fun close() {}

    private companion object {
        const val MAX_FACES = 4
    }
}
