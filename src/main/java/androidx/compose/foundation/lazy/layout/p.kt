package androidx.compose.foundation.lazy.layout

/** The content of one item of a lazy layout. */
interface p
