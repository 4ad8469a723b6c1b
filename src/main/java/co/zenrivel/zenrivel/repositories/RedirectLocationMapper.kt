/*
 * Turns a Retrofit response into the URL it redirects to and names value, the requested URL, in
 * its errors. It can also join iterator items with value as the separator, and for kind 2 it
 * prints itself as a Phase label.
 */
package co.zenrivel.zenrivel.repositories

import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.util.Objects

open class RedirectLocationMapper @JvmOverloads constructor(@JvmField val value: String, @JvmField val kind: Int = 1) : Function<Any, Any> {

    /**
     * The copy keeps value but sets kind to 1, whatever the source's kind.
     */
    constructor(other: RedirectLocationMapper) : this(other.value, 1)

    // Appends the remaining items of the iterator, separated by [value].
    fun appendJoined(builder: StringBuilder, iterator: Iterator<*>) {
        try {
            if (iterator.hasNext()) {
                builder.append(toCharSequence(iterator.next()))
                while (iterator.hasNext()) {
                    builder.append(value)
                    builder.append(toCharSequence(iterator.next()))
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    override fun apply(t: Any): Any {
        val okHttpResponse = (t as retrofit2.Response<*>).raw()
        val code = okHttpResponse.code
        // Only 301 and 302 pass; a 303, 307 or 308 also throws here.
        if (code != 301 && code != 302) {
            throw RuntimeException("Response from " + value +
                " was not a redirect response")
        }
        val redirectUrl: String? = okHttpResponse.header("Location")
        if (redirectUrl == null)
            throw RuntimeException("Redirect url not provided")
        return redirectUrl
    }

    fun toCharSequence(o: Any?): CharSequence {
        // A null item throws NullPointerException rather than appending "null".
        Objects.requireNonNull(o)
        if (o is CharSequence) {
            return o
        }
        return o.toString()
    }

    override fun toString(): String =
        when (kind) {
            2 -> "Phase('" + value + "')"
            else -> super.toString()
        }
}
