package coil3.request

import coil3.Extras

/** The bitmap decode options: [b] config, [c] colour space, [d] premultiplied alpha, [g] RGB 565 allowed. */
object i_2 {
    @JvmField val b = Extras.Key.bitmapConfig
    @JvmField val c = Extras.Key.colorSpace
    @JvmField val d = Extras.Key.premultipliedAlpha
    @JvmField val g = Extras.Key.allowRgb565
}
