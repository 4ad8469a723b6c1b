package transformation

import android.content.Context
import android.graphics.Bitmap
import coil3.size.Size
import coil3.size.pxOrElse
import coil3.transform.Transformation

/** Crops an image around its centre to the requested size, keeping its aspect ratio. */
class CropTransformation(@Suppress("unused") private val context: Context) : Transformation() {
    override val cacheKey: String = CropTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = size.width.pxOrElse { input.width }
        val height = size.height.pxOrElse { input.height }
        // The largest region of the target's aspect ratio that fits the image, centred.
        val scale = minOf(input.width / width.toFloat(), input.height / height.toFloat())
        val cropWidth = (width * scale).toInt().coerceIn(1, input.width)
        val cropHeight = (height * scale).toInt().coerceIn(1, input.height)
        val cropped = Bitmap.createBitmap(input, (input.width - cropWidth) / 2, (input.height - cropHeight) / 2, cropWidth, cropHeight)
        return Bitmap.createScaledBitmap(cropped, width, height, true)
    }
}
