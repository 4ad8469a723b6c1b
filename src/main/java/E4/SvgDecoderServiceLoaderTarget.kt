package E4

import coil3.decode.Decoder
import coil3.util.DecoderServiceLoaderTarget
import svg.SvgDecoderFactory

/** The SVG decoder, as the service loader offers it. */
@OptIn(coil3.annotation.InternalCoilApi::class)
class SvgDecoderServiceLoaderTarget : DecoderServiceLoaderTarget {
    override fun factory(): Decoder.Factory = SvgDecoderFactory()
}
