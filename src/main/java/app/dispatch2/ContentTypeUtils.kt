/*
 * Parses a content type string into a ktor ContentType and renders a byte sequence as escaped
 * text. The parser takes the value and parameters from the first entry CookieHeaderParser returns.
 * It rejects malformed type/subtype pairs with BadContentTypeFormatException.
 */
package app.dispatch2

import io.ktor.http.ContentType

import app.http.CookieHeaderParser

import com.google.android.gms.internal.auth.zzef

import io.ktor.http.BadContentTypeFormatException

object ContentTypeUtils {

    fun parseContentType(contentType: String): ContentType {
        // Blank input, including the empty string, returns ContentType.Any before any parsing.
        if (contentType.isBlank()) {
            return ContentType.Any
        }

        // first() throws NoSuchElementException if the parser returns no entries.
        val parsed = CookieHeaderParser.parseCookies(contentType).first()
        val value = parsed.value

        var separatorIndex = value.indexOf('/')
        // Without a slash only a lone "*" is accepted, so "*" gives Any and "text" throws.
        if (separatorIndex == -1) {
            if (value.trim() != "*") {
                throw BadContentTypeFormatException(contentType)
            }
            return ContentType.Any
        }

        // Both halves are trimmed, so "text / html" yields "text" and "html". "/html", "text/",
        // "te xt/html" and "text/plain/x" all throw.
        val primaryType = value.substring(0, separatorIndex).trim()
        if (primaryType.isEmpty()) {
            throw BadContentTypeFormatException(contentType)
        }
        val subType = value.substring(separatorIndex + 1).trim()
        if (primaryType.contains(' ') || subType.contains(' ')) {
            throw BadContentTypeFormatException(contentType)
        } else if (subType.isEmpty() || subType.contains('/')) {
            throw BadContentTypeFormatException(contentType)
        }

        return ContentType(primaryType, subType, parsed.params)
    }

    /**
     * Escapes a byte sequence into readable text. Quotes, backslashes and common control
     * characters get backslash escapes; other non-printable bytes are written as octal.
     */
    fun escapeBytes(input: zzef): String {
        val builder = StringBuilder(input.zzd())
        for (i in 0..<input.zzd()) {
            val c = input.zza(i)
            // Quote and backslash bytes fall inside 0x20..0x7e, so they have to be matched here
            // before the printable branch.
            when (c) {
                0x07.toByte() -> builder.append("\\a") // Byte 7

                0x08.toByte() -> builder.append("\\b") // Byte 8

                '\t'.code.toByte() -> builder.append("\\t") // Byte 9

                '\n'.code.toByte() -> builder.append("\\n") // Byte 10

                0x0b.toByte() -> builder.append("\\v") // Byte 11

                0x0c.toByte() -> builder.append("\\f") // Byte 12

                '\r'.code.toByte() -> builder.append("\\r") // Byte 13

                '\\'.code.toByte() -> builder.append("\\\\") // Byte 92

                '\''.code.toByte() -> builder.append("\\'") // Byte 39

                '"'.code.toByte() -> builder.append("\\\"") // Byte 34

                else ->
                    if (c >= 0x20 && c <= 0x7e) { // Printable ASCII.
                        builder.append(c.toInt().toChar())
                    } else {
                        // Octal escape.
                        builder.append('\\')
                        // Bytes are signed, so values 0x80 and above fail the printable test. The
                        // masks keep only the low eight bits, so 0xFF (-1) gives "\377" and 0x01
                        // gives "\001".
                        builder.append((((c.toInt() ushr 6) and 0x3) + '0'.code).toChar())
                        builder.append((((c.toInt() ushr 3) and 0x7) + '0'.code).toChar())
                        builder.append((((c.toInt() ushr 0) and 0x7) + '0'.code).toChar())
                    }
            }
        }
        return builder.toString()
    }
}
