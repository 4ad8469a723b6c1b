/*
 * Crops a bitmap to a circle whose diameter is its shorter side, centring the image so the longer
 * side is cut evenly. A shader draws the scaled bitmap through a circle on a new square bitmap,
 * and the corners are left undrawn.
 */
package image

import app.image.size.Size

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader

import coil3.decode.DecodeUtils
import coil3.size.Scale


import kotlin.math.min

class CircleCropTransformation : Transformation() {
    override val cacheKey: String = CircleCropTransformation::class.qualifiedName.toString()

    override fun transform(input: Bitmap, size: Size): Bitmap {
        val size = min(input.width, input.height)

        val output = Bitmap.createBitmap(size, size, input.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        val matrix = Matrix()
        // With Scale.FILL the multiplier fills the square. For example, a 200x100 input gets size
        // 100, scale 1, dx -50 and dy 0.
        val scale = DecodeUtils.computeSizeMultiplier(input.width, input.height, size, size, Scale.FILL).toFloat()

        val dx = ((size - (input.width * scale)) / 2.0f)
        val dy = ((size - (input.height * scale)) / 2.0f)
        matrix.setTranslate(dx, dy)
        matrix.preScale(scale, scale)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        paint.shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply { setLocalMatrix(matrix) }

        val radius = size / 2f
        canvas.drawCircle(radius, radius, radius, paint)

        return output
    }
}
