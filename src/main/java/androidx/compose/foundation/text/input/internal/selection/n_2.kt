package androidx.compose.foundation.text.input.internal.selection

/** A text selection source kept by a holder of kind 7. */
class n_2
