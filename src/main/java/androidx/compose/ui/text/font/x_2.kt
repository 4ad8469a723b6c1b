package androidx.compose.ui.text.font

/** A generic font family, known by its name. */
typealias x_2 = GenericFontFamily
