package com.google.android.gms.internal.mlkit_vision_common

import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.http.isSecure
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/** Helpers of the JSON element serializers and the cookie store. */
object r2_2 {
    /** The encoder as a JSON encoder; other formats are refused. */
    @JvmStatic
    fun a(encoder: Encoder): JsonEncoder = encoder as? JsonEncoder
        ?: throw IllegalStateException("This serializer can be used only with Json format. Expected Encoder to be JsonEncoder, got ${encoder::class}")

    /** The decoder as a JSON decoder; other formats are refused. */
    @JvmStatic
    fun b(decoder: Decoder): JsonDecoder = decoder as? JsonDecoder
        ?: throw IllegalStateException("This serializer can be used only with Json format. Expected Decoder to be JsonDecoder, got ${decoder::class}")

    /** Whether a stored cookie goes with a request to url: its domain, path and secure flag fit. */
    @JvmStatic
    fun c(cookie: Cookie, url: Url): Boolean {
        val domain = cookie.domain?.lowercase()?.trimStart('.') ?: return false
        val path = cookie.path?.let { if (it.endsWith('/')) it else "$it/" } ?: return false
        val host = url.host.lowercase()
        val requestPath = url.encodedPath.let { if (it.endsWith('/')) it else "$it/" }
        val hostIsIp = host.contains(':') || host.all { it.isDigit() || it == '.' }
        if (host != domain && (hostIsIp || !host.endsWith(".$domain"))) return false
        if (path != "/" && !requestPath.startsWith(path)) return false
        return !cookie.secure || url.protocol.isSecure()
    }
}
