package androidx.compose.foundation.lazy.layout

/** One entry of a lazy layout's list. */
interface i_2
