package svg

import okio.ByteString.Companion.encodeUtf8

/** The bytes that mark SVG content: it starts with [PREFIX] and holds [TAG] near its start. */
object SvgSignature {
    val PREFIX = "<".encodeUtf8()
    val TAG = "<svg".encodeUtf8()
}
