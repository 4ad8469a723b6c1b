/*
 * Shared pattern matching one-digit positional %N$d and %N$s placeholders.
 */
package org.jetbrains.compose.resources

import kotlin.text.Regex

internal object x_2 {
    @JvmField
    val a: Regex = "%(\\d)\\$[ds]".toRegex()
}
