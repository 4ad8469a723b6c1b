package co.zenrivel.zenrivel.repositories

import com.google.common.base.Joiner

/** Joins parts with [separator] between them. */
class TextJoiner(separator: String) {
    private val joiner = Joiner.on(separator)

    fun appendTo(builder: StringBuilder, parts: Iterator<*>): StringBuilder = joiner.appendTo(builder, parts)
}
