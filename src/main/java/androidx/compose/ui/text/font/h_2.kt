package androidx.compose.ui.text.font

/** The platform's default font family. */
interface h_2
