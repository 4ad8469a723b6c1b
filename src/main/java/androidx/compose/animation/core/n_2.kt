package androidx.compose.animation.core

/** One float animation per dimension of an animated vector. */
interface n_2 {
    fun get(index: Int): y_2
}
