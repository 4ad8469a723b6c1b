package co.zenrivel.zenrivel.coaching.ai

import androidx.compose.ui.layout.LayoutCoordinates

/** The node's size, width in the high 32 bits and height in the low 32. */
internal fun LayoutCoordinates.l(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
