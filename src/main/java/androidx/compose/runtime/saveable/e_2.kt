package androidx.compose.runtime.saveable

/** A value provider's registration in a saveable-state registry. */
interface e_2
