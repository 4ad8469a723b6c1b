package io.ktor.http.cio.internals

/** Text searched in a character tree; [h] is its length. */
class b_2(private val text: CharSequence) : CharSequence by text {
    @JvmField
    val h: Int = text.length
}
