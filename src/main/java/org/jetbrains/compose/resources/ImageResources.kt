/*
 * Three placeholder objects, each built on first access, then reused.
 */
package org.jetbrains.compose.resources

internal val emptyImageBitmap: Any? by lazy {
    createEmptyImageBitmap()
}
internal val emptyImageVector: Any? by lazy {
    createEmptyImageVector()
}
internal val emptySvgPainter: Any? by lazy {
    createEmptySvgPainter()
}
