/*
 * Splits a header string into ktor HeaderValue entries: ',' separates entries, the trimmed text
 * before an entry's first ';' becomes its value, and each later ';' piece becomes a
 * HeaderValueParam, either name=value or a bare name with value "". The public overload maps null
 * to an empty list. The private scanner calls parseCookieValue to read plain or double-quoted
 * values and addCookie to append parameters, then resumes at the index each helper returns. The
 * top-level bounds checks below build IndexOutOfBoundsException messages.
 */
package app.http

import io.ktor.http.HeaderValue
import io.ktor.http.HeaderValueParam

object CookieHeaderParser {
    fun parseCookies(header: String?): List<HeaderValue> {
        return parseCookies(
            value = header ?: return emptyList(),
        )
    }

    @JvmName("parseCookieText")
    private fun parseCookies(value: String): List<HeaderValue> {
        // Lists are created only on the first add. The isInitialized() checks return emptyList()
        // instead, so entries without attributes allocate nothing.
        val incomingCookies = lazy(LazyThreadSafetyMode.NONE) { mutableListOf<HeaderValue>() }
        var nameBegin = 0
        while (nameBegin < value.lastIndex + 1) {
            val attributes = lazy(LazyThreadSafetyMode.NONE) { mutableListOf<HeaderValueParam>() }
            // Position of the first ';', where the cookie's own name-value part ends
            var nameEnd: Int? = null
            var index = nameBegin
            parse@ while (true) {
                if (index >= value.lastIndex + 1) {
                    incomingCookies.value += HeaderValue(
                        value.substringTrimmed(nameBegin, nameEnd ?: index),
                        if (attributes.isInitialized()) attributes.value else emptyList(),
                    )
                    break
                }
                when (value[index]) {
                    // ',' ends the current cookie
                    ',' -> {
                        // Trace for "a=1; Path=/, b=2": the ';' at 3 fixes nameEnd, the name "
                        // Path" ends at the '=' at 9, and its value "/" stops at the ',' at 11.
                        // This branch then adds HeaderValue("a=1", [Path=/]), and the next pass
                        // yields "b=2".
                        incomingCookies.value += HeaderValue(
                            value.substringTrimmed(nameBegin, nameEnd ?: index),
                            if (attributes.isInitialized()) attributes.value else emptyList(),
                        )
                        index++
                        break@parse
                    }
                    // ';' starts an attribute
                    ';' -> {
                        // Only the first ';' marks where the entry's value ends.
                        if (nameEnd == null) {
                            nameEnd = index
                        }
                        index++
                        var attrIndex = index
                        attr@ while (attrIndex < value.lastIndex + 1) {
                            when (value[attrIndex]) {
                                '=' -> {
                                    val values = parseCookieValue(value, attrIndex + 1)
                                    addCookie(attributes, value, index, attrIndex, values.second)
                                    // Resumes at the delimiter, at the end, or just past a closing
                                    // quote; any spaces after a quote then fall to the else
                                    // branch.
                                    index = values.first
                                    continue@parse
                                }

                                ',', ';' -> break@attr

                                else -> attrIndex++
                            }
                        }
                        // No '=' came before ',', ';' or the end, so this is a bare attribute with
                        // value "". Index stays on the delimiter so the outer when handles it.
                        addCookie(attributes, value, index, attrIndex, "")
                        index = attrIndex
                    }

                    else -> index++
                }
            }
            nameBegin = index
        }
        // An empty header gives an empty list, but an empty segment, like the leading one in ",a",
        // still yields an entry with value "".
        return if (incomingCookies.isInitialized()) incomingCookies.value else emptyList()
    }

    /**
     * Returns the resume index and the value. An unquoted value runs to the first ',' or ';' and
     * is trimmed, so a comma inside it also ends the entry.
     */
    private fun parseCookieValue(
        header: String,
        valueStartIndex: Int,
    ): Pair<Int, String> {
        if (header.length == valueStartIndex) {
            return Pair(first = valueStartIndex, second = "")
        }

        // Quoting applies only when '"' directly follows '='. For an attribute written p= "x", the
        // space makes the value unquoted and the quotes stay in it.
        val attrValueBeignQuote = header[valueStartIndex] == '"'

        if (!attrValueBeignQuote) {
            var index = valueStartIndex
            while (index < header.lastIndex + 1) {
                when (header[index]) {
                    ',', ';' -> {
                        return Pair(
                            first = index,
                            second = header.substringTrimmed(
                                startIndex = valueStartIndex,
                                endIndex = index,
                            ),
                        )
                    }
                }
                index++
            }
            return Pair(
                first = index,
                second = header.substringTrimmed(
                    startIndex = valueStartIndex,
                    endIndex = index,
                ),
            )
        }

        val builder = StringBuilder()
        var index = valueStartIndex + 1
        while (index < header.lastIndex + 1) {
            when (header[index]) {
                '"' -> {
                    // A quote closes the value only if optional spaces and then ';', ',' or the end
                    // of the header follow it. Otherwise it is kept as a character.
                    var afterQuoteIndex = index + 1
                    while (afterQuoteIndex < header.length && header[afterQuoteIndex] == ' ') {
                        afterQuoteIndex++
                    }
                    if (afterQuoteIndex == header.length || header[afterQuoteIndex] == ';' || header[afterQuoteIndex] == ',') {
                        // end of value
                        return Pair(
                            first = index + 1,
                            second = builder.toString(),
                        )
                    }
                }
            }
            when {
                // A backslash copies the next character, so "a\"b" decodes to a"b and the escaped
                // quote never closes the value. A backslash as the last character is kept.
                header[index] == '\\' && index < header.lastIndex -> {
                    builder.append(header[index + 1])
                    index += 2
                    continue
                }

                else                                                  -> builder.append(header[index])
            }
            index++
        }

        // No closing quote: the opening quote stays part of the value
        return Pair(
            first = index,
            second = '"' + builder.toString(),
        )
    }

    private fun addCookie(
        attributes: Lazy<MutableList<HeaderValueParam>>,
        header: String,
        beginIndex: Int,
        endIndex: Int,
        value: String,
    ) {
        val name = header.substringTrimmed(beginIndex, endIndex)
        // Empty names, as from "a=1;;" or "a=1;=x", are dropped together with their value.
        if (name.isEmpty()) return
        attributes.value += HeaderValueParam(name, value)
    }

    private fun String.substringTrimmed(startIndex: Int, endIndex: Int): String {
        return substring(startIndex, endIndex).trim()
    }
}

/**
 * Throws unless 0 <= index < size: (5, 3) gives "index (5) must be less than size (3)". A negative
 * size with a non-negative index throws IllegalArgumentException from require instead.
 */
fun checkIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        val message = if (index < 0) {
            "%s (%s) must not be negative".format("index", index)
        } else {
            require(size >= 0) { "negative size: $size" }
            "%s (%s) must be less than size (%s)".format("index", index, size)
        }
        throw IndexOutOfBoundsException(message)
    }
}

/**
 * Accepts 0 <= fromIndex <= toIndex <= size. The message blames the start index first, then the
 * end index, then their order: (2, 1, 5) gives "end index (1) must not be less than start index
 * (2)".
 */
fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
        throw IndexOutOfBoundsException(when {
            fromIndex < 0 || fromIndex > size  -> outOfBoundsMessage(fromIndex, size, "start index")
            toIndex < 0 || toIndex > size      -> outOfBoundsMessage(toIndex, size, "end index")
            else             -> "end index (%s) must not be less than start index (%s)".format(toIndex, fromIndex)
        })
    }
}

/**
 * A negative index is reported before size is checked, and a negative size throws instead of
 * returning a message.
 */
fun outOfBoundsMessage(index: Int, size: Int, desc: String): String {
    return when {
        index < 0     -> "%s (%s) must not be negative".format(desc, index)
        size < 0      -> throw IllegalArgumentException("negative size: $size")
        else          -> ("%s (%s) must not be greater than size (%s)").format(desc, index, size)
    }
}
