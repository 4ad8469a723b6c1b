package coil.decode

import coil.size.Scale

/** Decoding helpers. */
object x_2 {
    /** The factor that scales a source size to fill or fit the destination size. */
    @JvmStatic
    fun a(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        return when (scale) {
            Scale.FILL -> maxOf(widthPercent, heightPercent)
            Scale.FIT -> minOf(widthPercent, heightPercent)
        }
    }
}
