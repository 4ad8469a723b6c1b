package androidx.compose.animation.core

/** An animation of one float value. */
interface y_2
