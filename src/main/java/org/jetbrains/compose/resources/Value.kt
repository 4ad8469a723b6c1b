/*
 * Data class around one text string, compared by that string.
 */
package org.jetbrains.compose.resources

internal data class Value(val text: String)
