package app.text

import java.util.function.IntConsumer

/**
 * Appends whitespace code points unchanged and replaces every other code point with 'x'.
 */
internal class WhitespaceCodePointAppender(private val builder: StringBuilder) : IntConsumer {
    override fun accept(value: Int) {
        if (Character.isWhitespace(value)) {
            try {
                // toChars throws IllegalArgumentException for values outside the valid code point
                // range. Those values fall through and are written as 'x'.
                val chars = Character.toChars(value)
                builder.append(chars)
                return
            } catch (e: IllegalArgumentException) {
                //invalid code point should be replaced by x
            }
        }
        //invalid code point should be replaced by x
        builder.append('x')
    }
}
