/*
 * Extension helpers on Ktor's ContentType read the charset parameter and attach a charset only to
 * text types. formatTemplate fills %s placeholders in order, tolerating arguments whose toString()
 * throws.
 */
package app.http.content

import io.ktor.http.ContentType
import io.ktor.http.withCharset
import java.nio.charset.Charset
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

/**
 * An absent parameter gives null. An unknown or malformed name makes Charset.forName throw an
 * IllegalArgumentException subclass, which is caught and also gives null.
 */
fun ContentType.parseCharset(): Charset? =
    parameter("charset")?.let { raw ->
        try {
            Charset.forName(raw)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

/**
 * The top-level type is compared case-insensitively, so "TEXT/plain" gets the charset while
 * application/json is returned unchanged.
 */
fun ContentType.applyTextCharset(charset: Charset): ContentType =
    if (contentType.lowercase(Locale.ROOT) != "text") {
        this
    } else {
        withCharset(charset)
    }

fun formatTemplate(template: String, vararg args: Any?): String {
    // Each argument is replaced in place by a string form; a failing toString() is logged instead of thrown
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    // values and args are the same array, so the formatting loop below reads the converted
    // strings.
    for (index in values.indices) {
        val arg = values[index]
        values[index] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                val identity = "${arg.javaClass.name}@${Integer.toHexString(System.identityHashCode(arg))}"
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $identity",
                        e
                    )
                "<$identity threw ${e.javaClass.name}>"
            }
        }
    }

    // The initial capacity allows about 16 characters per argument beyond the template length.
    return StringBuilder(template.length + values.size * 16).run {
        var templateStart = 0
        var i = 0

        // Example: formatTemplate("a=%s b=%s", 1) gives "a=1 b=%s", because the loop stops once
        // the arguments are used up and the rest of the template is copied as is.
        while (i < args.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) break

            append(template, templateStart, placeholderStart)
            append(args[i++])
            templateStart = placeholderStart + 2
        }

        append(template, templateStart, template.length)

        // Example: formatTemplate("x%s", 1, 2, 3) gives "x1 [2, 3]", since arguments left over
        // after the last placeholder are appended in brackets.
        if (i < args.size) {
            append(" [")
            append(args[i++])

            while (i < args.size) {
                append(", ")
                append(args[i++])
            }
            append(']')
        }

        toString()
    }
}
