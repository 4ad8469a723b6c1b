package svg

import coil3.decode.h_2
import coil3.decode.Decoder
import coil3.request.n_2

import fetch.FetchedSource

/**
 * A decoder factory for SVGs, recognised either by their MIME type or by their content.
 */
class SvgDecoderFactory : h_2 {

    override fun a(result: FetchedSource, options: n_2): Decoder? {
        val imageSource = result.source

        if (result.mimeType != "image/svg+xml") {
            // Without an SVG MIME type, look for the SVG tag within the first 1024 bytes.
            val source = imageSource.source()
            // Content sniffing only continues when the source starts with the PREFIX bytes. Any
            // other start is rejected without scanning for the tag.
            if (!source.rangeEquals(0L, SvgSignature.PREFIX)) {
                return null
            }
            val tag = SvgSignature.TAG
            if (tag.size <= 0) {
                throw IllegalArgumentException("bytes is empty")
            }
            val firstByte = tag[0]
            // Stopping the search here keeps a whole tag inside the first 1024 bytes. With a
            // 4-byte tag, matches may start only below index 1020.
            val limit = 1024L - tag.size
            var fromIndex = 0L
            var index: Long
            while (true) {
                if (fromIndex >= limit) {
                    index = -1L
                    break
                }
                index = source.indexOf(firstByte, fromIndex, limit)
                // indexOf matches only the first byte, so the full tag is confirmed here. On a
                // mismatch the scan resumes one byte further on.
                if (index == -1L || source.rangeEquals(index, tag)) {
                    break
                }
                fromIndex = index + 1L
            }
            if (index == -1L) {
                return null
            }
        }

        return SvgDecoder(imageSource, options)
    }
}
