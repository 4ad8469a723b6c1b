package androidx.compose.ui.text.font

/** A font family made from one loaded typeface. */
typealias y_2 = LoadedFontFamily
