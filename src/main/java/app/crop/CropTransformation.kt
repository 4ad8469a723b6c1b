/*
 * Scales a bitmap until it covers the requested size and keeps the horizontal centre. Its cropType
 * chooses whether the top, centre or bottom part stays, and cropType also feeds the cache key so
 * each variant caches apart.
 */
package app.crop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import app.image.size.PixelSize
import app.image.size.Size2
import com.commit451.coiltransformations.CropTransformation.CropType
import image.Transformation
import kotlin.math.max

class CropTransformation

constructor(
    private val cropType: CropType
) : Transformation() {

    override val cacheKey: String = "${CropTransformation::class.java.name}-$cropType"

    override fun transform(bitmap: Bitmap, size: Size2): Bitmap {
        // A dimension that is not a PixelSize falls back to the source bitmap's own size.
        val targetWidth = (size.width as? PixelSize)?.px ?: bitmap.width
        val targetHeight = (size.height as? PixelSize)?.px ?: bitmap.height
        val output = Bitmap.createBitmap(
            targetWidth,
            targetHeight,
            bitmap.config ?: Bitmap.Config.ARGB_8888
        )
        output.setHasAlpha(true)

        val widthRatio = targetWidth.toFloat() / bitmap.width
        val heightRatio = targetHeight.toFloat() / bitmap.height
        // Taking the larger ratio makes the scaled image cover the output: a 100x200 source into
        // 50x50 gives ratios 0.5 and 0.25, so it draws 50x100 with left 0.
        val ratio = max(widthRatio, heightRatio)
        val scaledWidth = ratio * bitmap.width
        val scaledHeight = ratio * bitmap.height
        val left = (targetWidth - scaledWidth) / 2
        val top = when (cropType) {
            CropType.TOP -> 0f
            // In that example the centre crop gives top = (50 - 100) / 2 = -25, cutting 25 pixels
            // at each end.
            CropType.CENTER -> (targetHeight - scaledHeight) / 2
            CropType.BOTTOM -> targetHeight - scaledHeight
        }
        val dest = RectF(left, top, left + scaledWidth, top + scaledHeight)

        val canvas = Canvas(output)
        canvas.drawBitmap(bitmap, null, dest, null)
        return output
    }
}
