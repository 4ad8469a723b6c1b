package androidx.compose.ui.text.font

/** A request for the typeface of family [a] at weight [b] and style [c]. */
class H_2(@JvmField val a: FontFamily?, @JvmField val b: FontWeight, @JvmField val c: Int)
