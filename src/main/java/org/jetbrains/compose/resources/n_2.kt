/*
 * Fills %N$d or %N$s placeholders with the Nth argument's toString, where N counts from one.
 */
package org.jetbrains.compose.resources

internal object n_2 {
    @JvmStatic
    suspend fun loadString(args: List<Any>): String {
        // One digit is captured, so "%2$s" with args [a, b] becomes "b". An N of 0 or above
        // args.size throws IndexOutOfBoundsException.
        return x_2.a.replace(loadString()) { match -> args[match.groupValues[1].toInt() - 1].toString() }
    }

    @JvmStatic
    suspend fun loadPluralString(args: List<Any>): String {
        return x_2.a.replace(loadPluralString()) { match -> args[match.groupValues[1].toInt() - 1].toString() }
    }

    @JvmStatic
    suspend fun loadStringArray(): List<String> {
        a()
    }

    @JvmStatic
    suspend fun loadString(): String {
        a()
    }

    @JvmStatic
    suspend fun loadPluralString(): String {
        a()
    }
}
