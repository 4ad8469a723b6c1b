package androidx.compose.foundation.text.input.internal.selection

/** Marks a holder that a text selection source can hand its state to. */
interface c_2
