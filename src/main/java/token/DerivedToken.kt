/*
 * Token whose value TokenFactory derives from a class; equality and hashCode depend only on that
 * string.
 */
package token

import naming.TokenFactory
import kotlin.reflect.KClass

class DerivedToken(clazz: KClass<*>): Token {
    val value: String = TokenFactory.getToken(clazz)

    override fun toString(): String = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check, so a DerivedToken never equals a PlainToken that holds the same
        // string.
        if (javaClass != other?.javaClass) return false
        val otherTyped = other as DerivedToken
        if (value != otherTyped.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
