package androidx.compose.runtime

/** The composer a recomposition callback receives. */
typealias j_2 = Composer
