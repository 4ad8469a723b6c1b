/*
 * Token wrapping a given string, whose equality and hashCode depend only on that string.
 */
package token

class PlainToken(val value: String): Token {

    override fun toString(): String = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlainToken) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
