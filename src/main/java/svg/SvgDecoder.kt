/*
 * Decodes SVG for the image loader: it parses the stream, picks a pixel size, draws the document
 * on a new bitmap and returns it. The blocking work runs interruptibly, so cancelling the load
 * interrupts it.
 */
package svg

import android.graphics.Bitmap
import android.graphics.Canvas
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.request.Options
import coil3.request.bitmapConfig
import com.caverock.androidsvg.SVG
import kotlinx.coroutines.runInterruptible

/** Renders an SVG source to a bitmap at the document's size (its view box when it has none). */
class SvgDecoder(val source: ImageSource, val options: Options) : Decoder {

    override suspend fun decode(): DecodeResult = runInterruptible {
        val svg = source.source().use { SVG.getFromInputStream(it.inputStream()) }
        val viewBox = svg.documentViewBox
        // A width of zero or less falls back to the view box width, then to DEFAULT_SIZE; no width
        // and a 300-wide box gives 300.
        val width = svg.documentWidth.takeIf { it > 0 } ?: viewBox?.width() ?: DEFAULT_SIZE
        val height = svg.documentHeight.takeIf { it > 0 } ?: viewBox?.height() ?: DEFAULT_SIZE
        // Each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(width.toInt().coerceAtLeast(1), height.toInt().coerceAtLeast(1), options.bitmapConfig)
        svg.renderToCanvas(Canvas(bitmap))
        DecodeResult(bitmap.asImage(), isSampled = true)
    }

    private companion object {
        const val DEFAULT_SIZE = 512f
    }
}
