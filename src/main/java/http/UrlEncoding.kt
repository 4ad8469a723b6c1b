package http

import java.net.URLEncoder

/** Percent-encoding of URL parameter names and values. */
object UrlEncoding {
    /**
     * Encodes [text] as UTF-8 percent escapes. Values ([spaceToPlus] true) write a space as '+';
     * names write it as "%20".
     */
    @JvmStatic
    fun encode(text: String, spaceToPlus: Boolean): String {
        val encoded = URLEncoder.encode(text, "UTF-8")
        return if (spaceToPlus) encoded else encoded.replace("+", "%20")
    }
}
